package com.pelralia.common

import android.app.Dialog
import com.google.gson.JsonParseException
import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.ext.observeState
import com.pelralia.common.ext.request
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.common.http.ZKResponse
import com.pelralia.common.utils.ZKAppUtils
import com.pelralia.common.utils.ZKDeviceInfoUtils
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.core.http.BaseResponse
import com.pelralia.core.http.httpbase.HttpResultState
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.core.http.httpbase.exception.AppException
import com.pelralia.test.StandIn
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.pelralia.testhost.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

class LessonViewModel : ZKBaseViewModel<ZKBaseModel>() {
    val lesson = ResultStateWrapper<String>()
    fun load(block: suspend () -> BaseResponse<String>) = request(block, lesson, isShowDialog = true, isShowToast = true)
}

@RunWith(AppTestRunner::class)
class HttpTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun headersOfOneRequest(): Headers {
        var headers: Headers? = null
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { headers = it.requestHeaders; it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}/ping"
        ZKHttpApi.INSTANCE.okHttpClient.newCall(Request.Builder().url(url).build()).execute().close()
        server.stop(0)
        return headers!!
    }

    @Test
    fun headerInterceptorSendsTheAppHeadersAndTheStoredSidCookie() {
        val sp = ZKSpUtil.getInstance()
        sp.setStringValue("sid", "SESSION=abc")
        sp.setStringValue("FLAVOR", "store")
        val headers = headersOfOneRequest()
        assertEquals("SESSION=abc", headers.getFirst("Cookie"))
        assertEquals("Android", headers.getFirst("platform"))
        assertEquals("store", headers.getFirst("channel"))
        assertEquals(ZKAppUtils.getVersionName(context), headers.getFirst("version"))
        assertEquals(ZKDeviceInfoUtils.getResolution(context), headers.getFirst("resolution"))
        assertTrue(headers.containsKey("size") && headers.containsKey("brand") && headers.containsKey("systemVersion"))

        sp.removeValue("sid")
        assertNull(headersOfOneRequest().getFirst("Cookie"))
    }

    private fun outcome(block: suspend () -> BaseResponse<String>): List<HttpResultState<String>?> {
        val vm = LessonViewModel()
        val seen = mutableListOf<HttpResultState<String>?>()
        val observer = androidx.lifecycle.Observer<HttpResultState<String>> { seen += it }
        vm.lesson.observeForever(observer)
        vm.load(block)
        StandIn.waitUntil { seen.lastOrNull() !is HttpResultState.Loading && seen.isNotEmpty() }
        return seen
    }

    @Test
    fun requestWithAStateReportsLoadingThenSuccessOrTheServersOrTheThrownError() {
        val loading = HttpResultState.Loading("请求网络中...")
        assertEquals(listOf(loading, HttpResultState.Success("zero")), outcome { ZKResponse(0, "", "zero") })
        assertEquals(listOf(loading, HttpResultState.Success("two hundred")), outcome { ZKResponse(200, "", "two hundred") })

        val refused = outcome { ZKResponse(401, "expired", "") }.last() as HttpResultState.Error
        assertEquals(401 to "expired", refused.error.errCode to refused.error.errorMsg)
        assertEquals("expired", ShadowToast.getTextOfLatestToast())

        val thrown = outcome { throw ConnectException("refused") }.last() as HttpResultState.Error
        assertEquals(AppException.NETWORK_ERROR, thrown.error.errCode)
    }

    @Test
    fun requestWithCallbacksHandsOverTheWholeResponseOrTheThrownError() {
        val vm = LessonViewModel()
        var got: ZKResponse<String>? = null
        vm.request({ ZKResponse(401, "expired", "") }, { got = it })
        StandIn.waitUntil { got != null }
        assertEquals(401, got!!.code)

        var failed: AppException? = null
        vm.request<String>({ throw HttpException(Response.error<String>(404, "".toResponseBody())) }, { }, { failed = it })
        StandIn.waitUntil { failed != null }
        assertEquals(404, failed!!.errCode)
    }

    @Test
    fun thrownErrorsBecomeReadableAppExceptions() {
        assertEquals(AppException.PARSE_ERROR, AppException.of(JsonParseException("x")).errCode)
        assertEquals(AppException.TIMEOUT_ERROR, AppException.of(SocketTimeoutException()).errCode)
        assertEquals(AppException.UNKNOWN, AppException.of(IllegalStateException()).errCode)
        val own = AppException(7, "own")
        assertSame(own, AppException.of(own))
    }

    @Test
    fun observeStateDeliversNewResultsAndDrivesTheScreensLoadingDialog() {
        val screen = Robolectric.buildActivity(TitleScreen::class.java).setup().get()
        val wrapper = ResultStateWrapper<String>()
        wrapper.value = HttpResultState.Success("stale")
        val got = mutableListOf<String>()
        screen.observeState(wrapper) { onSuccess { got += "first $it" } }
        screen.observeState(wrapper) {
            onSuccess { got += it }
            onFailed { got += "failed ${it.errorMsg}" }
        }
        assertEquals(emptyList<String>(), got)

        wrapper.value = HttpResultState.Loading("wait")
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        wrapper.value = HttpResultState.Success("fresh")
        assertFalse(dialog.isShowing)
        wrapper.value = HttpResultState.Error(AppException(1, "down"))
        assertEquals(listOf("fresh", "failed down"), got)
    }
}
