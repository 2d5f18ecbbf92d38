/*
 * A dialog-styled activity with no data of its own. The base class inflates dialog_instruction
 * with a view model that does nothing, and initData only wires the close icon.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.DialogInstructionBinding
import com.pelralia.home.ui.viewmodel.ZKDoNothingViewModel

/**
 * The achievements screen's explanation, shown as a dialog over it; the close icon ends it.
 */
class DialogInstructionActivity : ZKBaseActivity<DialogInstructionBinding, ZKDoNothingViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_instruction
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        binding.ivClose.singleClick {
            finish()
        }
    }
}
