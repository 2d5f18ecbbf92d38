/*
 * Collects a nickname, birthday, gender and optional avatar, then asks LoginViewModel to register
 * and, on success, saves the login state and opens HomeActivity. initData sets up the birthday
 * picker, the submit check, the registration observer and the avatar and gender handlers. The
 * picked date is written into tvEdit, which the submit check and goRegister later read back as the
 * birthday string. The avatar is uploaded through UploadRecordUtils on a background callback, and
 * the returned URL is kept in headerUrl for the register call. sex and headerUrl are the state
 * shared between these handlers.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.HeaderResult
import com.pelralia.home.databinding.ActivityRegisterBinding
import com.pelralia.home.ui.dialog.CommonDialog
import com.pelralia.home.ui.dialog.PhotoDialog
import com.pelralia.home.ui.utils.UploadRecordUtils
import com.pelralia.home.ui.viewmodel.LoginViewModel
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class RegisterInfoActivity : ZKBaseActivity<ActivityRegisterBinding, LoginViewModel>() {

    // 性别
    private var sex = 0
    /**
     * Stays empty until an avatar upload succeeds, so registering without choosing an avatar sends
     * the empty string as the header URL.
     */
    private var headerUrl = ""
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_register

    override fun initVariableId() = BR.viewModel
    override fun initData() {
        //设置黑色状态栏文字
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setTransparentForWindow(this)
        //生日选择
        //时间选择器
        val pvTime: TimePickerView?
        //控制时间范围
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DATE]
        val startDate = Calendar.getInstance()
        // Calendar's set(year, month, date) uses 0-based months, so the earliest selectable day is
        // 1 January 1900.
        startDate[1900, 0] = 1
        val endDate = Calendar.getInstance()
        // The range ends today, so a birthday in the future cannot be picked.
        endDate[year, month] = day
        //默认选中当年1月1日
        val selectedDate = Calendar.getInstance()
        selectedDate[year, 0] = 1

        //创建时间选择器
        pvTime = TimePickerBuilder(this) { date, _ ->
            //选中的日期
            setBirthday(date)
        }
            .setItemVisibleCount(10)
            .setCancelColor(Color.parseColor("#333333"))
            .setSubmitColor(Color.parseColor("#333333"))
            .setTitleText("生日")
            //时间初始值
            .setDate(selectedDate)
            //时间范围
            .setRangDate(startDate, endDate)
            .setTitleBgColor(Color.WHITE)
            .build()
        binding.flSelect.singleClick {
            // pvTime is assigned above before any click can fire, so the non-null assertion holds
            // here.
            pvTime!!.show()
        }
        binding.ivSubmit.singleClick {
            val nick = binding.editNickName.text
            if (nick.isNullOrEmpty()){
                toast("请输入昵称")
                return@singleClick
            }
            // tvEdit is only filled by setBirthday, so empty text means no date has been chosen
            // yet.
            val birthday = binding.tvEdit.text
            if (birthday.isNullOrEmpty()){
                toast("请选择生日")
                return@singleClick
            }
            goRegister(headerUrl)
        }
        // The success payload is stored with a "sid=" prefix, so a value of abc is saved as
        // "sid=abc" and marks the user as logged in.
        observeState(this,viewModel.registerData){
            onSuccess {
                toast("登录成功")
                val sp = ZKSpUtil.getInstance()
                sp.setBooleanValue("isLogin",true)
                sp.setStringValue("sid","sid=$it")
                startActivity(Intent(this@RegisterInfoActivity, HomeActivity::class.java))
                // Finishing removes the registration screen, so Back from HomeActivity does not
                // return to it.
                finish()
            }
        }
        //设置头像选择
        setAvatarClick()
        //设置性别选择
        setGenderClick()
    }

    /**
     * 进行注册
     */
    private fun goRegister(headerUrl:String?){
        // The birthday is sent exactly as shown in tvEdit, in the yyyy-MM-dd form that setBirthday
        // writes.
        viewModel.register(binding.editNickName.text.toString(),binding.tvEdit.text.toString(),headerUrl,sex)
    }

    /**
     * 选中时间回调
     */
    private fun setBirthday(date: Date){
        // A date of 5 March 2001 becomes "2001-03-05", and this is the string later sent to
        // register.
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        binding.tvEdit.setTextColor(Color.parseColor("#333333"))
        binding.tvEdit.text = birthday
    }

    /**
     * 设置头像选择
     */
    private fun setAvatarClick(){
        binding.ivAvatar.singleClick {
            // The album-permission explanation is shown first, and the photo picker is only built
            // inside its confirm callback.
            CommonDialog(this,"适趣思维导引申请相册权限 \n用于选择头像 "){
                val photoDialog = PhotoDialog(this@RegisterInfoActivity, false, true) {
                    photoData(it)
                }
                photoDialog.show()
                photoDialog.dismiss()
            }.show()
        }
    }

    /**
     * Receives the image path chosen in PhotoDialog, uploads it to the header endpoint, and on
     * success replaces headerUrl and shows the new avatar.
     */
    fun photoData(url:String){
        UploadRecordUtils.upLoadFile(ZKConstant.ZKHost.UPLOAD_HEADER,url, object :Callback{
            override fun onFailure(call: Call, e: IOException) {
                toast("上传失败")
            }

            override fun onResponse(call: Call, response: Response) {
                 // The upload reply arrives off the main thread; the body is read and closed here,
                 // and nothing else runs once the screen is finishing or destroyed.
                 val json = response.use { it.body?.string() }
                 if (!isFinishing && !isDestroyed){
                     runOnUiThread {
                         // The body is parsed on the UI thread; its data field becomes headerUrl.
                         val headerResult = JSONObject.parseObject(json, HeaderResult::class.java)
                         // A later successful upload overwrites the earlier URL, so only the most
                         // recent avatar is sent to register.
                         headerUrl = headerResult.data

                         val avatarView = binding.ivAvatar
                         val imageLoader = Coil.imageLoader(avatarView.context)
                         imageLoader.enqueue(
                             ImageRequest.Builder(avatarView.context).data(headerUrl).target(avatarView).build()
                         )
                     }
                 }
            }
        })
    }

    /**
     * 设置性别点击监听
     */
    private fun setGenderClick(){
        binding.optionBoy.singleClick{
            // Tapping an option that is already selected does nothing, and selecting one always
            // clears the other, so exactly one gender stays selected.
            if (!it.isSelected){
                sex = 1
                it.isSelected = true
                binding.optionGirl.isSelected = false
            }
        }
        binding.optionGirl.singleClick {
            if (!it.isSelected){
                sex = 2
                it.isSelected = true
                binding.optionBoy.isSelected = false
            }
        }
        //默认设置为男孩
        sex = 1
        binding.optionBoy.isSelected = true
    }

    /**
     * The landscape request is made again on every resume, not only once at creation.
     */
    override fun onResume() {
        super.onResume()
        //设置屏幕横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
