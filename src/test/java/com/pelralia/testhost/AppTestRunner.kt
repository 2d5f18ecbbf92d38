package com.pelralia.testhost

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import standin.server.StandInServer

/**
 * Runs a test under Robolectric with the stand-in backend up before the Application starts: the
 * app reads its API host from the `pelralia.apiHost` setting when it starts. The server and this
 * package are left out of Robolectric's sandboxes, so one server serves the whole test run.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        StandInHost.server
    }

    /**
     * Each test gets a new Application and new preferences; the app's preferences singleton would
     * keep the previous test's, so it is dropped before the Application starts.
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.getRobolectricClassLoader().loadClass("com.pelralia.common.utils.ZKSpUtil")
            .getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin.server")
            .doNotAcquirePackage("com.pelralia.testhost")
            .build()
}

object StandInHost {
    val server: StandInServer by lazy {
        StandInServer.start(Integer.getInteger("standin.port", 0)).also {
            System.setProperty("pelralia.apiHost", it.baseUrl())
        }
    }
}
