/*
 * Robolectric tests of the first-launch agreement dialog, phone and SMS-code login, the
 * first-login profile form and the policy web pages. Helpers build LoginPhoneActivity and
 * RegisterInfoActivity, type into their fields, request and submit codes read back from
 * StandIn.server, and take started intents with next(). ZKSpUtil holds isLogin, agreeProtocol and
 * sid across the whole run, and analytics start is detected through ShadowLog. clean() therefore
 * resets those keys and the log before each test. Server-side results such as stored profiles and
 * uploaded avatars are read back from StandIn.server's store.
 */
package com.pelralia.home.jobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.ui.activity.CommonWebActivity
import com.pelralia.home.ui.activity.HomeActivity
import com.pelralia.home.ui.activity.LoginPhoneActivity
import com.pelralia.home.ui.activity.MyInfoActivity
import com.pelralia.home.ui.activity.RegisterInfoActivity
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.dialog.ProtocolDialog
import com.pelralia.test.StandIn
import com.pelralia.testhost.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Calendar
import kotlin.random.Random

/** J1 agreement, J2 phone + SMS login, J3 first-login profile, J24 the policy pages. */
@RunWith(AppTestRunner::class)
class LoginJobsTest {
    /**
     * A getter, so each use goes back to ZKSpUtil.getInstance() rather than holding one instance.
     */
    private val sp get() = ZKSpUtil.getInstance()

    // ZKSpUtil keeps its first SharedPreferences for the whole run (an earlier test's agreement may
    // have started analytics in onCreate), so each test starts from clean keys and logs
    @Before
    fun clean() {
        // Removing agreeProtocol makes LoginPhoneActivity show its agreement dialog again unless a
        // test sets the flag itself.
        listOf("isLogin", "agreeProtocol", "sid").forEach { sp.removeValue(it) }
        // Clearing the log lets umengStarted() see only what this test logged.
        ShadowLog.clear()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)
    private fun Activity.view(id: Int) = findViewById<View>(id)
    /**
     * Casts the text to Spanned, which throws if the view holds plain text. Tests then pick the
     * clickable links by index.
     */
    private fun spans(tv: TextView) = (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Analytics counts as started once any UMConfigure log line begins with "init ".
     */
    private fun umengStarted() = ShadowLog.getLogsForTag("UMConfigure").any { it.msg.startsWith("init ") }
    /**
     * Waits without consuming, then takes the intent, so a slow network step before the start
     * still counts.
     */
    private fun next(a: Activity): Intent {
        StandIn.waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        return shadowOf(a).nextStartedActivity
    }
    private fun login(phone: String) = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup().get().also {
        it.findViewById<EditText>(R.id.tel_et).setText(phone)
    }
    private fun requestCode(a: Activity) {
        a.text(R.id.code_btn).performClick()
        // The button text turns to the 59-second countdown only after a code was requested, so
        // this wait confirms the request went out.
        StandIn.waitUntil { a.text(R.id.code_btn).text == "59s重发" }
    }
    private fun submitCode(a: Activity, code: String) {
        a.findViewById<EditText>(R.id.code_et).setText(code)
        // The agreement box is ticked on every submit, so only the phone and code checks decide
        // what happens.
        a.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        a.view(R.id.iv_login).performClick()
    }
    private fun pickBirthday(a: Activity, y: Int, m: Int, d: Int) {
        a.view(R.id.flSelect).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as DatePicker).updateDate(y, m, d)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-looper work posted by the dialog's button, so the chosen date reaches
        // tvEdit before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun pause() = Thread.sleep(550) // singleClick ignores a second tap within 500 ms

    @Test
    fun j1_firstLaunchAgreementStartsAnalyticsOnAccept() {
        // With agreeProtocol removed in clean(), the screen opens its ProtocolDialog on first
        // start.
        val a = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as ProtocolDialog
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.tvProtocolContent)
        // Opening the first link only starts the web page; analytics must still be off afterwards.
        spans(content)[0].onClick(content)
        val web = shadowOf(a).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        assertEquals("https://docs.example/html/user-agreement.html", web.getStringExtra("url"))
        assertEquals("用户协议", web.getStringExtra("title"))
        assertFalse(umengStarted())

        // Agreeing closes the dialog, stores agreeProtocol and starts analytics, while the login
        // screen stays open.
        dialog.findViewById<TextView>(R.id.tvProtocolAgree).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(sp.getBooleanValue("agreeProtocol"))
        assertTrue(umengStarted())
        assertFalse(a.isFinishing)
    }

    @Test
    fun j1_refusingTheAgreementClosesTheApp() {
        val a = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as ProtocolDialog
        // Refusing closes the dialog and finishes the login screen without storing consent or
        // starting analytics.
        dialog.findViewById<TextView>(R.id.tvProtocolCancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(a.isFinishing)
        assertFalse(sp.getBooleanValue("agreeProtocol"))
        assertFalse(umengStarted())
    }

    @Test
    fun j2_knownUserLogsInWithSmsCode() {
        val phone = "13900050002"
        StandIn.signIn(phone)
        // signIn leaves a logged-in state behind, so isLogin is turned off to make this a fresh
        // login.
        sp.setBooleanValue("isLogin", false)
        val a = login(phone)
        requestCode(a)
        // The send button stays disabled while its countdown runs.
        assertFalse(a.text(R.id.code_btn).isEnabled)
        submitCode(a, StandIn.server.lastSmsCode(phone))
        assertEquals(HomeActivity::class.java.name, next(a).component!!.className)
        assertEquals("登录成功", toast())
        assertTrue(sp.getBooleanValue("isLogin"))
        // The stored sid is "sid=" followed by 32 lowercase hex characters.
        assertTrue(sp.getStringValue("sid").matches(Regex("sid=[0-9a-f]{32}")))
        assertTrue(a.isFinishing)
    }

    @Test
    fun j2_loginChecksAndWrongCode() {
        val phone = "13900050012"
        // Pre-agreeing skips the agreement dialog, so the test starts on the form.
        sp.setBooleanValue("agreeProtocol", true)
        val a = login("")
        val codeBtn = a.text(R.id.code_btn)
        codeBtn.performClick()
        assertEquals("手机号不能为空", toast())
        // A failed send with an empty phone still disables the button; advancing the looper 3 s
        // enables it again.
        assertFalse(codeBtn.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(codeBtn.isEnabled)

        // The agreement box is still unticked here, so the agreement toast wins over the
        // empty-field checks.
        a.view(R.id.iv_login).performClick()
        assertEquals("请先勾选同意用户协议&隐私政策", toast())
        pause()
        // With the box now ticked by submitCode, the empty phone is reported first.
        submitCode(a, "")
        assertEquals("请输入手机号", toast())
        a.findViewById<EditText>(R.id.tel_et).setText(phone)
        pause()
        a.view(R.id.iv_login).performClick()
        assertEquals("请输入验证码", toast())

        pause()
        requestCode(a)
        pause()
        // Putting a 0 in front of the real code makes it wrong while keeping it digits only.
        submitCode(a, "0" + StandIn.server.lastSmsCode(phone))
        // The wrong-code toast comes back from the server call, so it is waited for rather than
        // read at once.
        StandIn.waitUntil { toast() == "验证码错误" }
        assertNull(shadowOf(a).peekNextStartedActivity())
        assertFalse(sp.getBooleanValue("isLogin"))
        // the countdown ends and the button sends again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("重发", codeBtn.text)
        assertTrue(codeBtn.isEnabled)
    }

    @Test
    fun j3_newUserCompletesProfileWithAvatar() {
        val phone = "13900050003"
        sp.setBooleanValue("agreeProtocol", true)
        val login = login(phone)
        requestCode(login)
        submitCode(login, StandIn.server.lastSmsCode(phone))
        // An unknown phone number leads to RegisterInfoActivity, and isLogin stays false until the
        // profile is submitted.
        val toRegister = next(login)
        assertEquals(RegisterInfoActivity::class.java.name, toRegister.component!!.className)
        assertEquals("请完成个人信息", toast())
        assertFalse(sp.getBooleanValue("isLogin"))

        // The register screen is built from the very intent the login screen started.
        val a = Robolectric.buildActivity(RegisterInfoActivity::class.java, toRegister).setup().get()
        a.findViewById<EditText>(R.id.editNickName).setText("小红")
        pickBirthday(a, 2015, 2, 7)
        assertEquals("2015-03-07", a.text(R.id.tvEdit).text.toString())
        a.text(R.id.optionGirl).performClick()
        assertTrue(a.text(R.id.optionGirl).isSelected)
        assertFalse(a.text(R.id.optionBoy).isSelected)

        // The drawable shown before any upload is kept, so a later reference comparison can tell
        // that the avatar changed.
        val camera = a.findViewById<ImageView>(R.id.ivAvatar).drawable
        a.view(R.id.ivAvatar).performClick()
        (ShadowDialog.getLatestDialog() as CommonDialog).findViewById<TextView>(R.id.tvSure).performClick()
        val pick = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val photo = File(a.cacheDir, "face.png")
        val bmp = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        // Fills a 240 × 240 bitmap whose green and blue channels follow x and y and whose red
        // channel is random, then saves it as PNG.
        for (x in 0 until 240) for (y in 0 until 240) bmp.setPixel(x, y, Color.rgb(Random.nextInt(256), x, y))
        photo.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // receiveResult hands the file URI back to the screen as the picker's result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // !== compares references, so the wait ends as soon as any new drawable replaces the
        // camera mark.
        StandIn.waitUntil { a.findViewById<ImageView>(R.id.ivAvatar).drawable !== camera }

        a.view(R.id.ivSubmit).performClick()
        assertEquals(HomeActivity::class.java.name, next(a).component!!.className)
        assertEquals("登录成功", toast())
        assertTrue(sp.getBooleanValue("isLogin"))
        val user = StandIn.server.store().userByPhone(phone)
        assertEquals("小红", user.nickName)
        assertEquals("2015-03-07", user.birthday)
        // Girl is stored as sex 2; the next test shows boy stored as 1.
        assertEquals(2, user.sex)
        // The URL is passed as the assertion message, so a failure prints it.
        assertTrue(user.headImgUrl, user.headImgUrl.contains("/files/head-"))
        val sent = URL(user.headImgUrl).readBytes() // the picked PNG went up compressed, as a JPEG
        // Bytes are masked with 0xFF to read them unsigned; FF D8 is the JPEG start-of-image
        // marker.
        assertEquals(listOf(0xFF, 0xD8), sent.take(2).map { it.toInt() and 0xFF })
    }

    @Test
    fun j3_profileChecksDefaultGenderAndFailedUpload() {
        val phone = "13900050013"
        runBlocking {
            // The login is done through the API instead of the screen, so the test starts straight
            // on the profile form.
            zkHomeApi.sendCode(hashMapOf("phoneNumber" to phone, "countryCode" to "86"))
            val r = zkHomeApi.login(hashMapOf("phoneNumber" to phone, "countryCode" to "86",
                "verifyCode" to StandIn.server.lastSmsCode(phone), "platform" to "Android", "vcid" to ""))
            // The test requires code 201 for this first login of a new number.
            assertEquals(201, r.code)
            // Stores the session in the same sid=<value> form that the screen login writes.
            sp.setStringValue("sid", "sid=" + r.data)
        }
        // Built without an intent, since the form is reached directly here.
        val a = Robolectric.buildActivity(RegisterInfoActivity::class.java).setup().get()
        val submit = a.view(R.id.ivSubmit)
        submit.performClick()
        assertEquals("请输入昵称", toast())
        a.findViewById<EditText>(R.id.editNickName).setText("小刚")
        pause()
        submit.performClick()
        assertEquals("请选择生日", toast())
        // Accepting the picker without changing it gives January 1 of the current year, so the
        // expected text is built from Calendar.
        val year = Calendar.getInstance()[Calendar.YEAR]
        a.view(R.id.flSelect).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$year-01-01", a.text(R.id.tvEdit).text.toString())

        // an upload that fails leaves the avatar on its camera mark and the form usable
        val camera = a.findViewById<ImageView>(R.id.ivAvatar).drawable
        (a as RegisterInfoActivity).photoData(File(a.cacheDir, "gone.png").path)
        // settle gives the failed upload time to finish before the avatar is checked.
        StandIn.settle(500)
        // assertSame requires the very same drawable object, so any replacement would fail.
        assertSame(camera, a.findViewById<ImageView>(R.id.ivAvatar).drawable)

        pause()
        submit.performClick()
        assertEquals(HomeActivity::class.java.name, next(a).component!!.className)
        val user = StandIn.server.store().userByPhone(phone)
        // The stored values show that no gender was picked, no avatar went up, and the picker's
        // default date was kept.
        assertEquals(1, user.sex) // boy is shown selected by default
        assertEquals("", user.headImgUrl)
        assertEquals("$year-01-01", user.birthday)
    }

    @Test
    fun j24_policiesOpenFromLoginAndMyInfo() {
        // With agreement already given, no dialog covers the login screen.
        sp.setBooleanValue("agreeProtocol", true)
        val a = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup().get()
        // ShadowDialog is reset per test, so null here means this screen showed no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
        val tv = a.text(R.id.tvProtocol)
        // The second link of tvProtocol opens the privacy policy.
        spans(tv)[1].onClick(tv)
        // The web screen is built from the intent the login screen started, so the title and URL
        // come from its extras.
        val web = Robolectric.buildActivity(CommonWebActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("隐私政策", web.text(R.id.tvTitle).text.toString())
        assertEquals("https://docs.example/html/privacy-policy.html",
            shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        web.findViewById<ImageView>(R.id.ivBack).performClick()
        assertTrue(web.isFinishing)

        // From MyInfoActivity the privacy page is opened from a different URL than from the login
        // screen.
        StandIn.signIn("13900050024")
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup().get()
        info.findViewById<ImageView>(R.id.ivPrivacy).performClick()
        val page = Robolectric.buildActivity(CommonWebActivity::class.java, next(info)).setup().get()
        assertEquals("隐私政策", page.text(R.id.tvTitle).text.toString())
        assertEquals("https://static.example/web/html/privacyPolicy.html",
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
