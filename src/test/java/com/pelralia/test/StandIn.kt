package com.pelralia.test

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import standin.server.StandInServer

/**
 * The stand-in backend, one per test sandbox: the app's HTTP client keeps the host it was first
 * built with, so every test in a sandbox talks to the same server. The app reads its host from the
 * `pelralia.apiHost` setting, which must be set before the Application starts.
 */
object StandIn {
    val server: StandInServer by lazy {
        StandInServer.start(Integer.getInteger("standin.port", 0)).also {
            System.setProperty("pelralia.apiHost", it.baseUrl())
        }
    }

    /** Runs the main looper for a while, so answers that are on their way land. */
    fun settle(ms: Long = 1_500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            Thread.sleep(20)
        }
    }
}
