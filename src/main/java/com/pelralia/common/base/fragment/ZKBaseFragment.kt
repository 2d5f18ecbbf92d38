package com.pelralia.common.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.pelralia.common.base.findViewModelClass
import com.pelralia.common.base.viewmodel.ZKBaseViewModel

/**
 * Base of the app's fragments: binds the layout from initContentView and takes the view model
 * named by the second type argument from its activity, so a screen and its pages share one view
 * model (and its results). Then onCreateObserver and initData run; onFragmentFirstVisible runs
 * when the page is first really shown.
 */
abstract class ZKBaseFragment<VB : ViewDataBinding, VM : ZKBaseViewModel<*>> : VisibilityFragment() {

    lateinit var binding: VB
    protected lateinit var viewModel: VM
    protected lateinit var mActivity: AppCompatActivity

    abstract fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int

    abstract fun initVariableId(): Int

    open fun onCreateObserver() {}

    open fun initData() {}

    open fun onFragmentFirstVisible() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity() as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false)
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(requireActivity()).get(findViewModelClass(javaClass)) as VM
        binding.setVariable(initVariableId(), viewModel)
        binding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateObserver()
        initData()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        onFragmentFirstVisible()
    }
}
