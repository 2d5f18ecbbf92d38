/*
 * Counts elapsed seconds in one process-wide coroutine on the main thread, adding one each second
 * unless paused. The job, pause flag and count are shared by all callers, and lifecycle callbacks
 * pause it or resume and start it.
 */
package com.pelralia.home.ui.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object CoroutineGlobalTimer : DefaultLifecycleObserver {

    private var job: Job? = null
    private var isPaused = false

    var seconds: Int = 0

    // 开始计时
    fun startTimer() {
        // Without this guard a second loop would add two per second.
        if (job?.isActive == true) return // 防止重复启动

        job = GlobalScope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(1000)
                // A paused loop keeps running and only skips the increment.
                if (!isPaused) {
                    seconds++
                }
            }
        }
    }

    // 停止计时
    fun stopTimer() {
        job?.cancel()
        job = null
    }

    // 暂停计时
    fun pauseTimer() {
        isPaused = true
    }

    // 恢复计时
    fun resumeTimer() {
        isPaused = false
    }

    // 重置计时
    fun resetTimer() {
        // Reset leaves isPaused unchanged and does not restart the loop, so startTimer must
        // follow.
        stopTimer()
        seconds = 0
    }

    // 跟随生命周期暂停与恢复计时
    override fun onPause(owner: LifecycleOwner) {
        pauseTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        resumeTimer()
        startTimer()
    }
}
