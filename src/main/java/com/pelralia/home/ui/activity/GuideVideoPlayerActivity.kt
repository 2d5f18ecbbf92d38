/*
 * Plays a guide video whose URL comes from the view model. initData requests it with the intent's
 * "type" extra (1 when absent), observes getAppVideoData and, on success, calls initPlayer.
 * initPlayer builds a SimpleExoPlayer, binds it to the binding's player view, streams the URL as a
 * progressive source and sets ivPlay to toggle playback. The exoPlayer and ivPlay fields stay null
 * until a URL arrives, so onPause and onDestroy use safe calls and do nothing when loading never
 * succeeded.
 */
package com.pelralia.home.ui.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityGuideVideoBinding
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class GuideVideoPlayerActivity : ZKBaseActivity<ActivityGuideVideoBinding, ZKHomeViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_guide_video
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    private var exoPlayer: SimpleExoPlayer? = null
    private var ivPlay: ImageView? = null

    override fun initData() {
        viewModel.getAppVideo(intent.getIntExtra("type", 1))
        observeState(viewModel.getAppVideoData) {
            onSuccess { url ->
                initPlayer(url)
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun initPlayer(url: String?){
        // A null or empty URL returns before any player is built, leaving both fields null.
        if(url.isNullOrEmpty())return
        exoPlayer = SimpleExoPlayer.Builder(this).build()
        // Fast-forward and rewind each jump 5000 ms.
        binding.playerView.setFastForwardIncrementMs(5000)
        binding.playerView.setRewindIncrementMs(5000)
        binding.playerView.player = exoPlayer
        val userAgent: String = Util.getUserAgent(this, "SQMath")
        val dataSourceFactory = DefaultDataSourceFactory(
                this, userAgent
        )
        val uri = Uri.parse(url)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
        exoPlayer?.prepare(mediaSource)
        // Playback starts on its own once enough is buffered, with no tap needed.
        exoPlayer?.playWhenReady = true
        exoPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            }
        })
        binding.playerView.hideController()
        ivPlay = findViewById(R.id.ivPlay)
        ivPlay?.let {
            it.setOnClickListener {
                // The branch follows isPlaying, which is false while buffering, so a tap during
                // buffering requests play rather than pause.
                if (exoPlayer?.isPlaying == true) {
                    exoPlayer?.playWhenReady = false
                    ivPlay?.setImageResource(R.drawable.icon_exo_player_control_pause)
                } else {
                    exoPlayer?.playWhenReady = true
                    ivPlay?.setImageResource(R.drawable.icon_exo_player_control_start)
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Release runs after super.onDestroy, and a player that was never built is skipped.
        exoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground pauses the video, and it stays paused on return until ivPlay is
        // tapped.
        exoPlayer?.playWhenReady = false
        ivPlay?.setImageResource(R.drawable.icon_exo_player_control_pause)
    }
}
