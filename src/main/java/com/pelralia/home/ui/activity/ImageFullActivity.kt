/*
 * Shows an image full screen with an optional audio clip. initData reads the "imgUrl" and
 * "playUrl" extras, loads the image into ivImg through Coil and sets click handlers. Tapping the
 * root or the image closes the screen, and tapping ivQuestionAudio hands playUrl to
 * ExoPlayerManager.playOnline.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import coil.Coil
import coil.request.ImageRequest
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.utils.singleClick
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityImageFullBinding
import com.pelralia.home.ui.utils.ExoPlayerManager
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class ImageFullActivity : ZKBaseActivity<ActivityImageFullBinding, ZKHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_image_full
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        // Zero animation ids suppress the opening transition, and finish repeats the call for the
        // closing one.
        overridePendingTransition(0, 0)
        val imgUrl = intent.getStringExtra("imgUrl")
        val playUrl = intent.getStringExtra("playUrl")
        binding.apply {
            val loader = Coil.imageLoader(ivImg.context)
            val request = ImageRequest.Builder(ivImg.context)
                .data(imgUrl)
                .target(ivImg)
                .build()
            // enqueue loads asynchronously, so the screen shows before the image arrives.
            loader.enqueue(request)
            clRoot.setOnClickListener {
                finish()
            }
            ivImg.setOnClickListener {
                finish()
            }

            ivQuestionAudio.singleClick {
                ExoPlayerManager.playOnline(this@ImageFullActivity,playUrl)
            }

        }
    }

    override fun finish() {
        // The override must come after super.finish() to replace the exit animation.
        super.finish()
        overridePendingTransition(0, 0)
    }
}
