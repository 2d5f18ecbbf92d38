/*
 * Handles key presses from the shared math keyboard for one input answer item. The fraction key
 * switches the item between its single answer box and the numerator/denominator layout, and wipes
 * any typed answer. Ordinary and symbol keys append text to whichever edit box the shared
 * reference holds at that moment. Backspace and enter are passed on to the fragment.
 */
package com.pelralia.home.ui.fragment

import com.pelralia.common.utils.gone
import com.pelralia.common.utils.invisible
import com.pelralia.common.utils.visible
import com.pelralia.home.bean.QuestionDetailBean
import com.pelralia.home.databinding.ItemInputChoiceBinding
import com.pelralia.home.widget.MathKeyboardView
import com.pelralia.home.widget.autofitedit.AutoFitEditText
import kotlin.jvm.internal.Ref

class KeyboardClickListener(
    private val currentEditText: Ref.ObjectRef<AutoFitEditText>,
    private val choiceFragment: ChoiceFragment,
    private val itemBinding: ItemInputChoiceBinding,
    private val model: QuestionDetailBean.Question.Answer,
    private val position: Int?,
    private val notifyItemChanged: (Int?) -> Unit
) : MathKeyboardView.OnKeyClickListener {
    override fun onOrdinaryKeyClick(key: MathKeyboardView.Key.OrdinaryKey) {
        when (key.keyType) {
            MathKeyboardView.Key.OrdinaryKey.OrdinaryKeyType.Fraction -> {
                // The keyboard's fraction state picks the layout: when it is set, focus goes to
                // the numerator, and otherwise focus goes back to the plain answer box.
                if (choiceFragment.binding.mathKeyboardView.inputFractionState) {
                    itemBinding.editAnswer.invisible()
                    itemBinding.lyFraction.visible()
                    itemBinding.editNumerator.requestFocus()
                } else {
                    itemBinding.editAnswer.visible()
                    itemBinding.lyFraction.gone()
                    itemBinding.editAnswer.requestFocus()
                }

                // All three boxes and the model's answer are cleared on every switch, so changing
                // mode drops partial input and resets answerType to 0.
                itemBinding.editAnswer.setText("")
                itemBinding.editDenominator.setText("")
                itemBinding.editNumerator.setText("")
                model.answer = ""
                model.answerType = 0
            }

            MathKeyboardView.Key.OrdinaryKey.OrdinaryKeyType.Ordinary,
            MathKeyboardView.Key.OrdinaryKey.OrdinaryKeyType.Symbol -> {
                // Only one decimal point is allowed: with "3.1" in the box, "." is skipped, but
                // "5" gives "3.15". Null text makes the check false, so "." is let through.
                if (!(key.content == "." && currentEditText.element.text?.contains(".") == true)) {
                    currentEditText.element.append(key.content)
                }
            }

            else -> {
                // 其他类型的按键暂不处理
            }
        }
    }

    override fun onBackspaceClick() {
        choiceFragment.handleBackspace(itemBinding, currentEditText.element)
    }

    override fun onEnterClick() {
        with(choiceFragment) {
            // Runs with the fragment as receiver so its enter handling for the item binding can be
            // called.
            handleEnterKey(itemBinding, currentEditText.element, model, position, notifyItemChanged)
        }
    }
}
