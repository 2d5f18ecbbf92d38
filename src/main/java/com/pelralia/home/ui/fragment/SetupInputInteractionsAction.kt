/*
 * Activates an input answer item. It points the shared edit reference at the item's plain answer
 * box and gives that box focus through the fragment. It then hooks the math keyboard to a listener
 * for this item.
 */
package com.pelralia.home.ui.fragment

import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.databinding.ItemInputChoiceBinding
import com.pelralia.home.widget.autofitedit.AutoFitEditText
import kotlin.jvm.internal.Ref

internal class SetupInputInteractionsAction(
    private val currentEditText: Ref.ObjectRef<AutoFitEditText>,
    private val itemBinding: ItemInputChoiceBinding,
    private val choiceFragment: ChoiceFragment,
    private val model: QuestionDetailBean.Question.Answer,
    private val position: Int?,
    private val notifyItemChanged: (Int?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // 设置当前编辑框
        currentEditText.element = itemBinding.editAnswer

        // 设置当前焦点到普通输入框
        choiceFragment.giveFocusInputBox(itemBinding, itemBinding.editAnswer)
        // The listener holds this same reference object, so retargeting it later changes where the
        // keys land.
        choiceFragment.binding.mathKeyboardView.setOnKeyClickListener(
            KeyboardClickListener(
                currentEditText, choiceFragment, itemBinding,
                model, position, notifyItemChanged
            )
        )
    }
}
