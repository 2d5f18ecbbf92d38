package com.pelralia.common

import com.pelralia.common.base.application.ZKBaseApplication
import com.pelralia.common.constant.ZKConstant
import com.pelralia.core.init.ZKIInitTask
import com.pelralia.core.init.ZKInitTaskProduct
import com.pelralia.core.init.ZKInitTrigger
import com.pelralia.lib.ZKApplication
import com.pelralia.test.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pelralia.testhost.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ApplicationStartTest {
    @Test
    fun applicationRunsItsInitTasksWithTheApiHostFromTheSetting() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ZKApplication)
        assertSame(app, ZKBaseApplication.getInstance())
        val host = StandIn.server.baseUrl()
        assertEquals(host, ZKConstant.ZKHost.APP_HOST)
        assertEquals(host + "user/uploadHeadImg", ZKConstant.ZKHost.UPLOAD_HEADER)
        assertEquals(host + "audio/uploadRecording", ZKConstant.ZKHost.UPLOAD_RECORD)
        // The crash task installed its handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler()!!.javaClass.name.contains("customactivityoncrash"))
    }

    @Test
    fun triggerRunsEachTaskOnceInOrderAndMergesTheirProducts() {
        val ran = mutableListOf<Int>()
        val tasks = (1..3).map { n ->
            object : ZKIInitTask {
                override fun exe(chain: ZKIInitTask.Chain?): ZKInitTaskProduct? {
                    ran += n
                    val next = chain?.process()
                    return ZKInitTaskProduct().apply { produce("task$n", n); next?.result()?.let { result().putAll(it) } }
                }
            }
        }
        val product = ZKInitTrigger(RuntimeEnvironment.getApplication(), tasks).start()
        assertEquals(listOf(1, 2, 3), ran)
        assertEquals(1, product.result()["task1"])
    }
}
