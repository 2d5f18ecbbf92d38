/*
 * Counts foreground seconds across the app with one coroutine that ticks once a second on the main
 * thread. While paused, the loop keeps running but skips increments. onResume also restarts the
 * loop if it was stopped.
 */
package com.pelralia.common.utils

import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object TwentyGlobalTimer : DefaultLifecycleObserver {
    private var job: Job? = null
    var seconds: Int = 0

    fun startTimer() {
        // Prevents a second loop from starting, which would double the counting rate.
        if (job?.isActive == true) return
        job = GlobalScope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(1_000)
                if (!isPaused) {
                    seconds++
                    Log.e("TAG", "startTimer: "+seconds)
                }
            }
        }
    }

    fun stopTimer() {
        job?.cancel()
        job = null
    }

    private var isPaused = false

    fun pauseTimer() { isPaused = true }
    fun resumeTimer() { isPaused = false }
    /**
     * Stops the loop as well as zeroing it. Counting restarts only on the next startTimer or
     * onResume.
     */
    fun resetTimer() { stopTimer(); seconds = 0 }
    /**
     * True only after more than 1200 counted seconds, so exactly 1200 still returns false.
     */
    fun isTwentyMinutes() = seconds > 1_200

    override fun onPause(owner: LifecycleOwner) {
        // App 进入后台时
        pauseTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        // App 回到前台
        resumeTimer()
        startTimer()   // 保证 Timer 在运行
    }
}
