package com.pelralia.test

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.api.zkHomeApi
import kotlinx.coroutines.runBlocking
import com.pelralia.testhost.StandInHost
import standin.server.StandInServer

/**
 * Helpers for tests run by AppTestRunner, which starts the stand-in backend before the app.
 */
object StandIn {
    val server: StandInServer get() = StandInHost.server

    /**
     * Signs a phone in through the app's own API (code, login, and for a new phone the profile) and
     * stores the session as the login screen does, so a test can start on any signed-in screen.
     */
    fun signIn(phone: String, nickName: String = "小明"): Unit = runBlocking {
        val api = zkHomeApi
        val sp = ZKSpUtil.getInstance()
        api.sendCode(hashMapOf("phoneNumber" to phone, "countryCode" to "86"))
        val login = api.login(hashMapOf("phoneNumber" to phone, "countryCode" to "86",
            "verifyCode" to server.lastSmsCode(phone), "platform" to "Android", "vcid" to ""))
        sp.setStringValue("sid", "sid=" + login.data)
        if (login.code == 201) {
            val reg = api.register(hashMapOf("nickName" to nickName, "birthday" to "2015-06-01",
                "headImgUrl" to "", "sex" to "1"))
            sp.setStringValue("sid", "sid=" + reg.data)
        }
        sp.setBooleanValue("agreeProtocol", true)
        sp.setBooleanValue("isLogin", true)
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
    fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            Thread.sleep(20)
        }
    }
}
