/*
 * Shows a full-screen guide with a pulsing touch hint and an accompanying audio clip. show sets
 * the "quickTestGuide" preference to true on every display and starts online playback. It then
 * stretches the window to match the parent, sets it fullscreen and hides the navigation bars.
 * Tapping the hint dismisses the dialog, releases the shared ExoPlayerManager player and only then
 * calls onClickTouch.
 */
package com.pelralia.home.ui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.home.databinding.DialogUnitQuickPracticeGuideBinding
import com.pelralia.home.ui.utils.ExoPlayerManager

class UnitQuickPracticeGuideDialog constructor(val mContext: Context, private val onClickTouch: () -> Unit) :
    BaseDataBindingDialog<DialogUnitQuickPracticeGuideBinding>(
        mContext
    ) {
    override fun init() {
        // "Breathing" pulse on the mirrored touch hint (negative scaleX keeps it flipped)
        var anim = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivTouch1,
            PropertyValuesHolder.ofFloat("scaleX", -1f, -1.2f, -1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f, 1f)
        )
        // One cycle lasts 2000 ms, scaling to 1.2 at the midpoint and back. Because the values end
        // where they start, RESTART with INFINITE loops without a visible jump.
        anim.duration = 2000
        anim.repeatCount = ValueAnimator.INFINITE
        anim.repeatMode = ValueAnimator.RESTART
        anim.start()

        binding.ivTouch1.singleClick {
            anim.cancel()
            dismiss()
            // The player is released before onClickTouch, so the guide audio is stopped before the
            // caller's next step runs.
            ExoPlayerManager.releasePlayer()
            onClickTouch()
        }
    }

    override fun getViewBinding(): DialogUnitQuickPracticeGuideBinding {
        return DialogUnitQuickPracticeGuideBinding.inflate(layoutInflater)
    }

    /**
     * Window changes come after super.show, and the modified attributes are assigned back to the
     * window so the center gravity and MATCH_PARENT size apply.
     */
    override fun show() {
            super.show()
            ZKSpUtil.getInstance().setBooleanValue("quickTestGuide",true)
            ExoPlayerManager.playOnline(context,"quick_test_guide",true)
            val window = window
            if (window != null) {
                val lp: WindowManager.LayoutParams = window.attributes
                lp.gravity = Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.decorView.setPadding(0, 0, 0, 0)
                window.attributes = lp
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
                // FLAG_FULLSCREEN covers the status bar, and the compat controller additionally
                // hides the navigation bars.
                windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            }
        }
    }
