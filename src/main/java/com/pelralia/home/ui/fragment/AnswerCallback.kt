package com.pelralia.home.ui.fragment

import com.drake.brv.BindingAdapter
import com.pelralia.home.databinding.FragmentChoiceBinding

/**
 * The item-changed callback InputTypeSetup hands to ChoiceFragment.setInputQuestionAdapter: a
 * non-null position is redrawn by the list's adapter, a null one is ignored.
 */
fun answerCallback(
    setup: BindingAdapter,
    choiceFragment: ChoiceFragment,
    binding: FragmentChoiceBinding
): (Int?) -> Unit = { position ->
    position?.let { setup.notifyItemChanged(it) }
}
