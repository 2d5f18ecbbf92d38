/*
 * Gives dialogs a content view built from a view binding that the subclass supplies. The subclass
 * then runs its own setup in init, after the dialog has been made non-cancelable.
 */
package com.pelralia.home.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.pelralia.home.R

abstract class BaseDataBindingDialog<VB : ViewBinding>(context: Context) :
    Dialog(context, R.style.CustomDialog) {


    private lateinit var _binding: VB
    /**
     * The lazy value reads _binding on first access and keeps it, so reading binding before
     * onCreate fails with an uninitialized lateinit error.
     */
    protected val binding: VB by lazy { _binding }


    protected abstract fun getViewBinding(): VB

    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // This must come before setContentView, because reading binding there is what first
        // resolves the lazy value.
        _binding = getViewBinding()

        setContentView(binding.root)

        init()


    }


}
