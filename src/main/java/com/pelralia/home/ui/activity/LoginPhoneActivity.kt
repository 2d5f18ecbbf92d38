/*
 * Runs phone-number login. The user requests an SMS code, enters it, and the view model's login
 * result sends them to the home screen, to the registration-info screen, or leaves them here with
 * an error toast. Stored preference flags gate the flow: isLogin skips this screen entirely, and
 * agreeProtocol decides whether the protocol dialog must be accepted first. A successful code
 * request posts a message to an inner Handler, which starts a one-second Runnable loop that counts
 * down on the code button and re-enables it at the end. Both vcid from the code response and
 * countryCode, which an activity result can change, go into the login request.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.base.application.ZKBaseApplication
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.SMSResultData
import com.pelralia.home.databinding.ActivityLoginPhoneBinding
import com.pelralia.home.ui.dialog.ProtocolDialog
import com.pelralia.home.ui.utils.SoftHideKeyBoardUtil
import com.pelralia.home.ui.viewmodel.LoginViewModel

class LoginPhoneActivity : ZKBaseActivity<ActivityLoginPhoneBinding, LoginViewModel>() {

    /**
     * Filled from the SMS response in getSms and sent with login; stays empty if login is pressed
     * before any code was requested.
     */
    var vcid = ""
    /**
     * Default dialing code sent with both requests; only the activity result callback replaces it.
     */
    private var countryCode = "86"

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login_phone
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftHideKeyBoardUtil.assistActivity(this)
    }

    override fun initData() {
        ZKStatusBarUtil.setTransparentForWindow(this)
        ZKStatusBarUtil.setDarkMode(this)
        //判断是否登录
        if (ZKSpUtil.getInstance().getBooleanValue("isLogin")) {
            // Already logged in: go straight to home and return before any listeners are wired, so
            // nothing below runs.
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
            return
        }
        initProtocol()
        // Without a stored agreement the dialog is shown, and declining it closes this activity.
        if (!ZKSpUtil.getInstance().getBooleanValue("agreeProtocol")) {
            showProtocolDialog()
        }

        binding.codeBtn.singleClick {
            getSms()
            // Disabled right after the request so it cannot be sent twice; getSms re-enables it
            // after 3 s on empty input or failure, otherwise the countdown keeps it off.
            binding.codeBtn.isEnabled = false
        }

        binding.ivLogin.singleClick {
            login()
        }

        binding.codeText.singleClick {
            goCountryCode()
        }

        binding.moreImage.singleClick {
            goCountryCode()
        }

        binding.tvLoginTitle.setOnClickListener {
            setDetect()
        }
    }

    private var clickCount = 0
    private var lastClickTime = 0L
    private val CLICK_INTERVAL = 1000L // 1秒内连续点击

    /**
     * Counts title taps that come less than 1000 ms apart; the fifth one in a row stores
     * proxies_allowed = true and resets the count. For example, taps at 0, 400, 800, 1200 and 1600
     * ms trigger it, but any gap of 1 s or more restarts the count at 1.
     */
    private fun setDetect() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime < CLICK_INTERVAL) {
            clickCount++
            if (clickCount == 5) {
                ZKSpUtil.getInstance().setBooleanValue("proxies_allowed", true)
                clickCount = 0
            }
        } else {
            clickCount = 1
        }
        lastClickTime = currentTime
    }

    private fun initProtocol() {
        val spannableString = SpannableStringBuilder("我已经阅读并同意用户协议&隐私政策")
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                goWebActivity("https://docs.example/html/user-agreement.html", "用户协议")
            }

            // Draws the linked words in the color_007AFF color with an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(applicationContext, R.color.color_007AFF)
                ds.isUnderlineText = true
            }
        }
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                goWebActivity("https://docs.example/html/privacy-policy.html", "隐私政策")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(applicationContext, R.color.color_007AFF)
                ds.isUnderlineText = true
            }
        }
        // Offsets index the 17-character text: 8 to 12 covers the user-agreement words and 13 to
        // 17 the privacy-policy words, skipping the & at index 12.
        spannableString.setSpan(clickableSpan1, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickableSpan2, 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //设置部分文本点击事件
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        // The LinkMovementMethod set just above is what lets the ClickableSpans receive taps.
        binding.tvProtocol.text = spannableString
    }

    /**
     * Opens CommonWebActivity with url and title extras; both the inline links and the dialog use
     * it.
     */
    private fun goWebActivity(url: String, title: String) {
        startActivity(Intent(this, CommonWebActivity::class.java).apply {
            putExtra("url", url)
            putExtra("title",title)
        })
    }

    private fun showProtocolDialog() {
        val protocolDialog = ProtocolDialog(this)
        protocolDialog.onClickBottomListener =
            object : ProtocolDialog.OnClickBottomListener {
                // Declining closes the login screen.
                override fun onCancelClick() {
                    protocolDialog.dismiss()
                    finish()
                }

                // Accepting stores the agreement so the dialog is not shown on later launches,
                // then calls the application's initUmeng.
                override fun onPositiveClick() {
                    protocolDialog.dismiss()
                    ZKSpUtil.getInstance().setBooleanValue("agreeProtocol", true)
                    ZKBaseApplication.mInstance.initUmeng()
                }

                override fun onClickUserProtocol() {
                    goWebActivity("https://docs.example/html/user-agreement.html", "用户协议")
                }

                override fun onClickPrivacyProtocol() {
                    goWebActivity("https://docs.example/html/privacy-policy.html", "隐私政策")
                }

            }
        protocolDialog.show()
    }


    //只发送验证码
    private fun getSms() {
        val tel = binding.telEt.text.toString()
        // On an empty number no request is made, and the button, already disabled by the caller,
        // comes back after 3000 ms.
        if (TextUtils.isEmpty(tel)) {
            toast("手机号不能为空")
            Handler().postDelayed({
                binding.codeBtn.isEnabled = true
            }, 3000)
            return
        }
        viewModel.sendCode(tel, countryCode)
        // On success the raw response is parsed with Gson to read data.vcid, and what = 1 is sent
        // to authCodeHandler to start the countdown. On failure the button is re-enabled after 3
        // s.
        observeState(viewModel.senCodeData) {
            onSuccess {
                dismissDialog()
                vcid = Gson().fromJson(it, SMSResultData::class.java)?.data?.vcid.toString()
                //获取验证码成功，开始倒计时
                val message = authCodeHandler.obtainMessage(1, "")
                message.sendToTarget()
            }
            onFailed {
                dismissDialog()
                Handler().postDelayed({
                    binding.codeBtn.isEnabled = true
                }, 3000)
                toast("获取验证码失败")
            }
        }
    }

    private fun login() {
        // Checks run in this order: protocol checkbox, phone, code. The first one that fails shows
        // a toast and aborts.
        if (!binding.cbAgree.isChecked) {
            toast("请先勾选同意用户协议&隐私政策")
            return
        }
        val phone = binding.telEt.text.toString()
        if (phone.isEmpty()) {
            toast("请输入手机号")
            return
        }
        val msgAuthCode = binding.codeEt.text.toString()
        if (msgAuthCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        viewModel.login(phone, countryCode, msgAuthCode, vcid, {
            dismissDialog()
            // 200 is a full login. 201 stores the returned data as the session id, leaves isLogin
            // unset and opens RegisterInfoActivity. Any other code shows the server message or a
            // default.
            when (it.code) {
                200 -> {
                    loginSuccess(it.data)
                }
                201 -> {
                    toast(it.msg.ifEmpty { "请完成个人信息" })
                    ZKSpUtil.getInstance().setStringValue("sid", "sid=" + it.data)
                    startActivity(Intent(this, RegisterInfoActivity::class.java))
                    finish()
                }
                else -> {
                    toast(it.msg.ifEmpty { "登录失败,请重试" })
                }
            }
        }, {
            dismissDialog()
            toast(it.errorMsg.ifEmpty { "登录失败,请重试" })
        })
    }

    private fun loginSuccess(sid: String) {
        toast("登录成功")
        ZKSpUtil.getInstance().setBooleanValue("isLogin", true)
        // The sid is stored with a sid= prefix, so abc becomes sid=abc.
        ZKSpUtil.getInstance().setStringValue("sid", "sid=$sid")
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    /**
     * Registered as a field so it exists before the activity starts. A RESULT_OK with data
     * replaces countryCode with the code extra and shows it.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK && it.data != null) {
                countryCode = it.data?.getStringExtra("code").toString()
                binding.codeText.text = countryCode
            }
        }

    private fun goCountryCode() {
    }

    // 重发验证码倒计时
    private var time = 60
    /**
     * Created lazily by startTimer; reSetTimer dereferences it with !!, so it relies on startTimer
     * having run first.
     */
    private var timerHandler: Handler? = null
    internal val authCodeHandler = MyHandler()

    /**
     * what = 1 starts the countdown, and what = 2 stops it and restores the button.
     */
    inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                //开始定时器
                startTimer()
            } else if (msg.what == 2) {
                //定时器结束
                reSetTimer()
            }
        }
    }

    /**
     * Each tick shows the remaining seconds, reschedules itself after 1000 ms and decrements time.
     * At 0 it shows the resend text and calls reSetTimer. Because startTimer has already taken 60
     * down to 59, the button reads 59s down to 1s.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (time > 0) {
                    binding.codeBtn.isEnabled = false
                    binding.codeBtn.text = "${time}s重发"
                    timerHandler!!.postDelayed(this, 1000)
                    time--
                } else {
                    binding.codeBtn.text = "重发"
                    //重置
                    reSetTimer()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Re-enables the button and gives it a click handler that also restores time to 60 before
     * requesting a new code, then cancels any pending tick.
     */
    private fun reSetTimer() {
        binding.codeBtn.isEnabled = true
        binding.codeBtn.singleClick {
            try {
                getSms()
                time = 60
                binding.codeBtn.isEnabled = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        timerHandler!!.removeCallbacks(timerRunnable)
    }

    /**
     * Removing callbacks before posting keeps a single tick chain running even if another what = 1
     * arrives mid-countdown.
     */
    fun startTimer() {
        try {
            if (timerHandler == null) {
                timerHandler = Handler()
            }
            time--
            timerHandler!!.removeCallbacks(timerRunnable)
            timerHandler!!.postDelayed(timerRunnable, 1000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
