/*
 * Keeps one process-wide ExoPlayer at a time and plays either a URL or a res/raw resource through
 * it. Each playOnline call first releases the previous player. It then builds a new one whose
 * listener reports end of playback and shows errors as a toast, prepares a progressive source, and
 * starts a timer that pushes position and duration to the progress callback on the main thread.
 * The stored completion and progress callbacks outlive each player until they are replaced. As a
 * lifecycle observer it releases the player on pause and on destroy, which also stops the timer.
 */
package com.pelralia.home.ui.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import java.util.Timer
import java.util.TimerTask

object ExoPlayerManager : DefaultLifecycleObserver {
    private var exoPlayer: SimpleExoPlayer? = null
    private var onCompletionCallback: (() -> Unit)? = null
    private var onProgressUpdateCallback: ((currentPosition: Long, duration: Long) -> Unit)? = null
    private var progressTimer: Timer? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var isSeeking = false

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releasePlayer()
    }

    /**
     * Releasing here, rather than pausing, means a later resume() does nothing, because exoPlayer
     * is null until playOnline is called again.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        releasePlayer()
    }

    fun setCompletionCallback(callback: () -> Unit) {
        onCompletionCallback = callback
    }

    fun setProgressUpdateCallback(callback: (currentPosition: Long, duration: Long) -> Unit) {
        onProgressUpdateCallback = callback
    }

    fun playOnline(context: Context, url: String?, isRaw: Boolean = false) {
        // Releasing first cancels the old timer before a new one starts, so two timers never tick
        // at once.
        releasePlayer()
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        exoPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        onCompletionCallback?.invoke()
                        stopProgressTimer()
                    }
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                Toast.makeText(context,
                    "播放出错：${error.message}",
                    Toast.LENGTH_SHORT).show()
            }
        })
        val dataSourceFactory = DefaultDataSourceFactory(context,
            Util.getUserAgent(context, "shiqu"))
        // With a null or empty url the new player stays built but unprepared and no timer starts,
        // while the previous player has already been released.
        if (url.isNullOrEmpty()) return

        // For raw playback the url is the name of a res/raw resource
        val uri = if (isRaw) {
            val resId =
                context.resources.getIdentifier(url, "raw", context.packageName)
            Uri.parse("rawresource:///$resId")
        } else {
            Uri.parse(url)
        }
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
        exoPlayer?.prepare(mediaSource)
        exoPlayer?.playWhenReady = true
        startProgressTimer()
    }

    /**
     * Same as the overload above, but on STATE_ENDED it runs the per-call completionCallback
     * before the stored one; a trailing lambda resolves to this overload.
     */
    fun playOnline(
        context: Context,
        url: String?,
        isRaw: Boolean = false,
        completionCallback: () -> Unit,
    ) {
        releasePlayer()
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        exoPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    Player.STATE_ENDED -> {
                        completionCallback()
                        onCompletionCallback?.invoke()
                        stopProgressTimer()
                    }
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                Toast.makeText(context,
                    "播放出错：${error.message}",
                    Toast.LENGTH_SHORT).show()
            }
        })
        val dataSourceFactory = DefaultDataSourceFactory(context,
            Util.getUserAgent(context, "shiqu"))
        if (url.isNullOrEmpty()) return
        val uri = if (isRaw) {
            val resId =
                context.resources.getIdentifier(url, "raw", context.packageName)
            Uri.parse("rawresource:///$resId")
        } else {
            Uri.parse(url)
        }
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(uri)
        exoPlayer?.prepare(mediaSource)
        exoPlayer?.playWhenReady = true
        startProgressTimer()
    }

    fun removeCompletionCallback() {
        onCompletionCallback = null
    }

    /**
     * The progress timer keeps running while paused, so callbacks keep arriving with an unchanged
     * position.
     */
    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun resume() {
        exoPlayer?.playWhenReady = true
    }

    /**
     * Halts playback and the timer but keeps the player instance, unlike releasePlayer.
     */
    fun stop() {
        exoPlayer?.stop()
        stopProgressTimer()
    }

    fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
        stopProgressTimer()
    }

    fun seekTo(positionMs: Long) {
        isSeeking = true
        exoPlayer?.seekTo(positionMs)
        isSeeking = false
    }

    fun getDuration(): Long {
        // Returns 0 only when there is no player; while the duration is still unknown ExoPlayer
        // reports C.TIME_UNSET, a negative value.
        return exoPlayer?.duration ?: 0L
    }

    fun isPlaying(): Boolean {
        return exoPlayer?.isPlaying == true
    }

    /**
     * Each call starts a new Timer thread, so it relies on callers having already cancelled the
     * previous one through releasePlayer.
     */
    private fun startProgressTimer() {
        progressTimer = Timer()
        // Ticks every 60 ms from time zero on a Timer thread; the player may only be read on the
        // main thread it was built on, so each tick reads it and runs the callback there.
        progressTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                mainHandler.post {
                    // A tick posted just before releasePlayer can run after it and report (0, 0)
                    // from the null fallbacks.
                    val currentPosition = exoPlayer?.currentPosition ?: 0L
                    val duration = exoPlayer?.duration ?: 0L
                    onProgressUpdateCallback?.invoke(currentPosition, duration)
                }
            }
        }, 0, 60)
    }

    private fun stopProgressTimer() {
        // cancel stops future ticks, but runnables already posted to mainHandler still run.
        progressTimer?.cancel()
        progressTimer = null
    }
}
