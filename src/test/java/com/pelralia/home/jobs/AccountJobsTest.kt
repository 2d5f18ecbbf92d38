/*
 * Runs account, purchase, order, support, feedback, settings and logout flows end to end.
 * Activities are started with Robolectric and clicked through tap(), and results are read from the
 * screen, toasts, started intents and the server's store. StandIn.signIn prepares a logged-in
 * session. server.store() is both where the tests check what the app sent and where they change
 * server state directly, for example by marking an order paid or taking teachers out of use. Tests
 * that sign in each use a different phone number, so accounts don't carry over between them.
 * Results that depend on server replies are asserted through waitUntil rather than at once.
 */
package com.pelralia.home.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R
import com.pelralia.home.api.zkHomeApi
import com.pelralia.home.ui.activity.*
import com.pelralia.test.StandIn
import com.pelralia.test.StandIn.server
import com.pelralia.test.StandIn.signIn
import com.pelralia.test.StandIn.waitUntil
import com.pelralia.testhost.AppTestRunner
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.runBlocking

@RunWith(AppTestRunner::class)
class AccountJobsTest {
    /**
     * setup() takes the activity through create, start, resume and visible, optionally from an
     * intent a previous screen started.
     */
    private inline fun <reified A : Activity> start(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /** Lets the 500 ms single-click guard pass, clicks, and runs what the click posted. */
    private fun View.tap() {
        StandIn.settle(550)
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
    private fun Activity.click(id: Int) = findViewById<View>(id).tap()
    /**
     * The latest dialog is treated as the date picker. Its positive button accepts the date it
     * opened with, which the tests expect to be 1 January of the current year.
     */
    private fun pickDate() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
    /**
     * Polls because the toast appears only after a server reply.
     */
    private fun toastIs(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Confirms the latest custom dialog through its tvSure view.
     */
    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSure).tap()
    private fun user(phone: String) = server.store().userByPhone(phone)
    /**
     * Each call takes the next intent the activity started off the queue, so a later call sees a
     * newer intent or null.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity

    /** J20: MyInfo → Modify: nickname, birthday picker, gender, avatar upload → modify → back with the new values. */
    @Test
    fun profileIsEditedWithPickedBirthdayGenderAndUploadedAvatar() {
        val phone = "13911000020"
        signIn(phone)
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later.
        val info = Robolectric.buildActivity(MyInfoActivity::class.java).setup()
        waitUntil { info.get().text(R.id.tvNickname) == "小明" }
        assertEquals("id: ${user(phone).id}", info.get().text(R.id.tvId))
        // createdFromResId shows which drawable resource was set: the non-VIP icon for a freshly
        // signed-in user.
        assertEquals(R.drawable.icon_home_vip_false,
            shadowOf(info.get().findViewById<ImageView>(R.id.ivVip).drawable).createdFromResId)
        info.get().click(R.id.ivAvatar)
        // The avatar tap must have started ModifyActivity, and that same intent then launches it.
        val modify = start<ModifyActivity>(next(info.get()).also { assertEquals(ModifyActivity::class.java.name, it.component!!.className) })

        modify.click(R.id.ivAvatar)
        // Tapping the avatar first opens a confirmation dialog, and the picker intent starts only
        // after it is confirmed.
        confirmDialog()
        val pick = shadowOf(modify).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val png = File(modify.cacheDir, "face.png")
        // A real 64x64 PNG is written to the cache so the picked URI can be decoded and uploaded.
        png.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        val avatar = modify.findViewById<ImageView>(R.id.ivAvatar)
        val before = avatar.drawable
        // The new image is set asynchronously, so the test waits for a different drawable object.
        waitUntil { avatar.drawable !== before }

        modify.findViewById<EditText>(R.id.editNickName).setText("小红")
        modify.click(R.id.flSelect)
        pickDate()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Accepting the picker unchanged fills in 1 January of the current year, formatted as
        // year-month-day.
        assertEquals("$year-01-01", modify.text(R.id.tvEdit))
        modify.click(R.id.optionGirl)
        modify.click(R.id.ivSubmit)
        toastIs("修改成功")
        assertTrue(modify.isFinishing)
        with(user(phone)) {
            assertEquals("小红", nickName)
            assertEquals("$year-01-01", birthday)
            // sex 2 is what the store holds after the girl option is chosen, and the next test
            // shows the default boy option stored as 1.
            assertEquals(2, sex)
            // The stored avatar URL points into the server's /files/ path, showing the uploaded
            // image's URL was sent with the modify request.
            assertTrue(headImgUrl, headImgUrl.contains("/files/"))
        }
        // Pausing and resuming the kept controller must make MyInfo show the new nickname.
        info.pause().resume()
        waitUntil { info.get().text(R.id.tvNickname) == "小红" }
    }

    /** J20 rules: the checks, the shown gender is the one sent, an untouched avatar keeps the stored one. */
    @Test
    fun modifyChecksAndUntouchedFieldsKeepWhatIsShownAndStored() {
        val phone = "13911000120"
        signIn(phone)
        // The avatar URL is set in the store directly so the test can check that an untouched
        // avatar is sent back unchanged.
        user(phone).headImgUrl = "http://127.0.0.1/files/old.jpg"
        val modify = start<ModifyActivity>()
        // Each submit stops at the first failing check and shows its toast. The toast is read at
        // once with no waiting, so these checks run before any request.
        modify.click(R.id.ivSubmit)
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        modify.findViewById<EditText>(R.id.editNickName).setText("阿明")
        modify.click(R.id.ivSubmit)
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast())
        modify.click(R.id.flSelect)
        pickDate()
        // With no gender picked, the boy option is shown selected, and the stored sex becomes 1 to
        // match it.
        assertTrue(modify.findViewById<View>(R.id.optionBoy).isSelected)
        modify.click(R.id.ivSubmit)
        toastIs("修改成功")
        assertEquals(1, user(phone).sex)
        assertEquals("http://127.0.0.1/files/old.jpg", user(phone).headImgUrl)
    }

    /** J21: the goods are listed, one is chosen and ordered; without WeChat the not-installed path shows. */
    @Test
    fun packageIsOrderedAndWithoutWeChatTheInstallHintShows() {
        val phone = "13911000021"
        signIn(phone)
        val buy = start<PurchaseActivity>()
        val rv = buy.findViewById<RecyclerView>(R.id.rvGoods)
        // The goods come from the server, so the test waits for both rows to be laid out.
        waitUntil { rv.childCount == 2 }
        val second = rv.getChildAt(1)
        assertEquals("全等级学习包", second.findViewById<TextView>(R.id.tvGoodsTitle).text)
        assertEquals("￥1299", second.findViewById<TextView>(R.id.tvGoodsPrice).text)
        // Tapping the second row selects it, and the order then carries goods id 2 and amount
        // 1299, matching its shown price.
        second.tap()
        buy.click(R.id.tvPay)
        // Even with the not-installed toast shown, the order has already been created on the
        // server as UNPAID.
        toastIs("请先安装微信")
        val order = server.store().orders().single { it.userId == user(phone).id }
        assertEquals(2, order.goodsId)
        assertEquals(1299, order.amount)
        assertEquals("UNPAID", order.status)
    }

    /** P1/P9: an unpaid order leaves the user non-VIP and out of the order list. */
    @Test
    fun unpaidOrderLeavesUserNonVipAndOrderListEmpty() {
        val phone = "13911000121"
        signIn(phone)
        val buy = start<PurchaseActivity>()
        waitUntil { buy.findViewById<RecyclerView>(R.id.rvGoods).childCount == 2 }
        // Paying without choosing a row orders the first goods, id 1.
        buy.click(R.id.tvPay)
        toastIs("请先安装微信")
        assertEquals(1, server.store().orders().count { it.userId == user(phone).id && it.goodsId == 1 })
        val info = start<MyInfoActivity>()
        waitUntil { info.text(R.id.tvNickname) == "小明" }
        assertEquals(R.drawable.icon_home_vip_false,
            shadowOf(info.findViewById<ImageView>(R.id.ivVip).drawable).createdFromResId)
        // valid stays non-zero for this user, while the customer-service test shows that setting
        // it to 0 makes the user a VIP.
        assertNotEquals(0, user(phone).valid)
        start<MyOrderActivity>()
        // With no paid order the list screen shows a toast instead of rows.
        toastIs("暂无订单信息")
    }

    /** J22: a paid order (paid by test code only) is listed with expiry, title, number and amount. */
    @Test
    fun paidOrderIsListed() {
        val phone = "13911000022"
        signIn(phone)
        val buy = start<PurchaseActivity>()
        waitUntil { buy.findViewById<RecyclerView>(R.id.rvGoods).childCount == 2 }
        buy.click(R.id.tvPay)
        toastIs("请先安装微信")
        val order = server.store().orders().single { it.userId == user(phone).id }
        // The order is marked paid only in the store, without any payment made through the app.
        order.status = "PAID"
        val orders = start<MyOrderActivity>()
        val rv = orders.findViewById<RecyclerView>(R.id.rvMyOrder)
        waitUntil { rv.childCount == 1 }
        val row = rv.getChildAt(0)
        assertEquals("启蒙年卡", row.findViewById<TextView>(R.id.tv_name).text)
        assertEquals("订单编号：" + order.orderNo, row.findViewById<TextView>(R.id.tv_order_id).text)
        // The amount is shown with one decimal place after the currency sign.
        assertEquals("实付：￥398.0", row.findViewById<TextView>(R.id.tv_order_payment).text)
        // Only the expiry suffix is checked, because the date depends on when the order was made.
        assertTrue(row.findViewById<TextView>(R.id.tv_time).text.endsWith("到期"))
    }

    /** J23: customer service → the tutor screen with the teacher's QR code; a VIP joins the teacher's group. */
    @Test
    fun customerServiceOpensTheTutorScreen() {
        val phone = "13911000023"
        signIn(phone)
        // Setting valid to 0 makes the user a VIP in this flow, as the isVip extra then confirms.
        user(phone).valid = 0
        val info = start<MyInfoActivity>()
        waitUntil { info.text(R.id.tvNickname) == "小明" }
        info.click(R.id.ivCustomerService)
        var intent: Intent? = null
        // The next screen starts after a server reply, so next() is polled and the first non-null
        // intent is kept.
        waitUntil { next(info)?.also { intent = it } != null }
        assertEquals(DialogAddTutorActivity::class.java.name, intent!!.component!!.className)
        assertTrue(intent!!.getBooleanExtra("isVip", false))
        assertTrue(intent!!.getStringExtra("qrCode")!!.endsWith("_qr_square.png"))
        val tutor = start<DialogAddTutorActivity>(intent)
        assertEquals("微信扫一扫二维码，添加你的专属辅导老师", tutor.text(R.id.tvTip))
        // Opening the tutor screen as a VIP adds the user to the teacher's group, so the API is
        // polled until a group id appears.
        waitUntil { groupOf() != null }
        tutor.click(R.id.ivClose)
        assertTrue(tutor.isFinishing)
    }

    /**
     * Calls the API synchronously from the test thread to read the current teacher's group id,
     * which is null when there is none.
     */
    private fun groupOf() = runBlocking { zkHomeApi.getServiceTeacher().data?.groupId }

    /** J23 rules: a non-VIP sees the tutor and joins no group; with no teacher free a toast shows. */
    @Test
    fun nonVipJoinsNoGroupAndNoTeacherShowsToast() {
        signIn("13911000123")
        val info = start<MyInfoActivity>()
        info.click(R.id.ivCustomerService)
        var intent: Intent? = null
        waitUntil { next(info)?.also { intent = it } != null }
        assertFalse(intent!!.getBooleanExtra("isVip", true))
        val tutor = start<DialogAddTutorActivity>(intent)
        assertEquals("微信扫一扫二维码，添加辅导老师", tutor.text(R.id.tvTip))
        // A fixed wait replaces polling here because the expected outcome is that no group id ever
        // appears.
        StandIn.settle(500)
        assertNull(groupOf())
        val store = server.store()
        // Both teachers are taken out of use to force the empty case, and finally restores them so
        // later tests still find a teacher.
        try {
            store.teacherInUse(1, false); store.teacherInUse(2, false)
            info.click(R.id.ivCustomerService)
            toastIs("消息为空")
        } finally {
            store.teacherInUse(1, true); store.teacherInUse(2, true)
        }
    }

    /** J25: feedback needs a description; otherwise it reports success and closes. */
    @Test
    fun feedbackNeedsADescription() {
        val report = start<ReportActivity>()
        report.click(R.id.ivCommit)
        // The toast is read at once, showing the empty-description check runs before any request.
        assertEquals("问题描述不能为空，请填写后再提交", ShadowToast.getTextOfLatestToast())
        report.findViewById<EditText>(R.id.textInput).setText("视频卡住了")
        report.click(R.id.ivCommit)
        toastIs("提交成功")
        assertTrue(report.isFinishing)
    }

    /** J26: Setting → device info (version, model, OS, network; five quick taps allow proxies) and → account. */
    @Test
    fun settingsLeadToDeviceInfoAndAccount() {
        val setting = start<SettingActivity>()
        assertEquals("设置", setting.text(R.id.baseTvTitle))
        setting.click(R.id.tvDevices)
        val devices = start<DevicesInfoActivity>(next(setting))
        assertEquals("设备管理", devices.text(R.id.baseTvTitle))
        assertEquals(android.os.Build.MODEL, devices.text(R.id.tvDevicesTypeValue))
        assertEquals(android.os.Build.VERSION.RELEASE, devices.text(R.id.tvSysVersionValue))
        assertTrue(devices.text(R.id.tvVersionValue).isNotEmpty())
        assertTrue(devices.text(R.id.tvNetworkValue).isNotEmpty())
        // Five direct clicks with no tap() delay between them count as the quick sequence, which
        // shows the ok toast and stores proxies_allowed.
        repeat(5) { devices.findViewById<View>(R.id.tvNetworkKey).performClick() }
        assertEquals("ok", ShadowToast.getTextOfLatestToast())
        assertTrue(ZKSpUtil.getInstance().getBooleanValue("proxies_allowed"))
        setting.click(R.id.tvAccount)
        assertEquals(AccountManagerActivity::class.java.name, next(setting).component!!.className)
    }

    /** J27: log out clears exactly USER, sid and isLogin and restarts at the login form. */
    @Test
    fun logOutClearsTheSessionAndShowsTheLoginForm() {
        val phone = "13911000027"
        signIn(phone)
        val sp = ZKSpUtil.getInstance()
        // USER is given a value first so the test can see logout clear it.
        sp.setStringValue("USER", "{}")
        val account = start<AccountManagerActivity>()
        waitUntil { account.text(R.id.tvPhone) == phone }
        account.click(R.id.tvLogout)
        confirmDialog()
        val login = next(account)
        assertEquals(LoginPhoneActivity::class.java.name, login.component!!.className)
        // The login screen starts with NEW_TASK and CLEAR_TASK, so the existing task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertEquals("", sp.getStringValue("sid"))
        assertEquals("", sp.getStringValue("USER"))
        assertFalse(sp.getBooleanValue("isLogin"))
        // agreeProtocol survives logout, unlike the session keys.
        assertTrue(sp.getBooleanValue("agreeProtocol"))
        val screen = start<LoginPhoneActivity>(login)
        assertFalse(screen.isFinishing)
        // A login screen started after logout stays open and starts no further screen on its own.
        assertNull(next(screen))
    }

    /** J28: the account is cancelled on the server, the user is logged out, and the phone signs up anew. */
    @Test
    fun cancelledAccountLogsOutAndSignsUpAnew() {
        val phone = "13911000028"
        signIn(phone)
        val oldId = user(phone).id
        val account = start<AccountManagerActivity>()
        assertEquals("注销", account.text(R.id.baseTvRight))
        account.click(R.id.baseTvRight)
        confirmDialog()
        toastIs("注销成功")
        // Cancelling removes the user from the store entirely.
        assertNull(user(phone))
        assertEquals(LoginPhoneActivity::class.java.name, next(account).component!!.className)
        assertFalse(ZKSpUtil.getInstance().getBooleanValue("isLogin"))
        // Signing up again goes straight through the API: a code is requested, and login then
        // sends the code the server recorded for that phone.
        val login = runBlocking {
            zkHomeApi.sendCode(hashMapOf("phoneNumber" to phone, "countryCode" to "86"))
            zkHomeApi.login(hashMapOf("phoneNumber" to phone, "countryCode" to "86",
                "verifyCode" to server.lastSmsCode(phone), "platform" to "Android", "vcid" to ""))
        }
        assertEquals(201, login.code)
        // The new user id differs from oldId, so a fresh account was created for the same phone.
        assertNotEquals(oldId, user(phone).id)
    }
}
