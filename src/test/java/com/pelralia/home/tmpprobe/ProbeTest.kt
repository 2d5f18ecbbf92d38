package com.pelralia.home.tmpprobe

import android.animation.ValueAnimator
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    @Test
    fun probe() {
        val a = ValueAnimator.ofFloat(0f, 1f).apply { duration = 1000 }
        a.addUpdateListener { println("PRB upd f=${it.animatedFraction} play=${it.currentPlayTime} up=${SystemClock.uptimeMillis()}") }
        println("PRB before up=${SystemClock.uptimeMillis()}")
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); a.start()
        for (i in 0 until 6) { repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }; println("PRB idle up=${SystemClock.uptimeMillis()}") }
    }
}
