/*
 * Sets up a two-type list adapter: Answer models use the input choice layout and are bound through
 * the fragment's setInputQuestionAdapter, and Int models become spacer rows. The height comes from
 * a shared IntRef that is read at each bind, so later writes to it still apply.
 */
package com.pelralia.home.ui.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.pelralia.home.R
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.databinding.FragmentChoiceBinding
import kotlin.jvm.internal.Ref

private class InputTypeSetup(
    private val choiceFragment: ChoiceFragment,
    private val itemHeight: Ref.IntRef,
    private val binding: FragmentChoiceBinding
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        setup.addType<QuestionDetailBean.Question.Answer>(R.layout.item_input_choice)
        setup.addType<Int>(R.layout.item_vacancy)
        setup.onBind {
            val modelPosition = layoutPosition
            when (val model = getModel<Any>()) {
                is QuestionDetailBean.Question.Answer -> {
                    // Each bind builds a fresh answer callback from the adapter, the fragment and
                    // the binding.
                    choiceFragment.setInputQuestionAdapter(this, itemHeight.element, modelPosition,
                        answerCallback(setup, choiceFragment, binding))
                }

                // Int models are spacer items; the value is the item height
                is Int -> {
                    itemView.layoutParams.height = model
                }
            }
        }
    }
}
