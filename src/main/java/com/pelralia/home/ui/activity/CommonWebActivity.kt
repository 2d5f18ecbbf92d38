package com.pelralia.home.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityCommonWebBinding
import com.pelralia.home.ui.viewmodel.ZKDoNothingViewModel

/**
 * Shows the web page named by the extra "url" under the title from the extra "title" (the user
 * agreement and the privacy policy). Links open inside the page; back steps back through the
 * page's history before it closes the screen.
 */
class CommonWebActivity : ZKBaseActivity<ActivityCommonWebBinding, ZKDoNothingViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_common_web
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        binding.tvTitle.text = intent.getStringExtra("title") ?: ""
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            loadUrl(intent.getStringExtra("url") ?: "")
        }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
