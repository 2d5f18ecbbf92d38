/*
 * Edits a user profile: the nickname, the birthday chosen from a date picker, the avatar and the
 * gender, then submits them through viewModel.modify. The birthday text, the uploaded avatar URL
 * in headerUrl and the sex field hold the form's state until submit reads them. initData builds
 * the picker and wires every click handler, then observes modifyData to show loading, close the
 * screen on success or report an error. The avatar upload runs apart from submit and only replaces
 * headerUrl once the server answers.
 */
package com.pelralia.home.ui.activity

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.constant.ZKConstant
import com.pelralia.common.utils.ZKStatusBarUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.core.http.httpbase.HttpResultState
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.HeaderResult
import com.pelralia.home.databinding.ActivityModifyBinding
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

class ModifyActivity : ZKBaseActivity<ActivityModifyBinding, LoginViewModel>() {

    /**
     * Stays empty until an avatar upload succeeds, so a submit without a new avatar sends an empty
     * string.
     */
    private var headerUrl: String = ""
    /**
     * 1 means the boy option and 2 the girl option, as set in setGenderClick; 0 lasts only until
     * initData reaches setGenderClick.
     */
    private var sex = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_modify
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        ZKStatusBarUtil.setDarkMode(this)
        ZKStatusBarUtil.setTransparentForWindow(this)
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) // 默认月份从0开始
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // 设置选择范围
        val minDate = Calendar.getInstance().apply {
            set(1900, 0, 1) // 1900年1月1日
        }
        // The picker's upper bound is today, so a future birthday cannot be chosen.
        val maxDate = Calendar.getInstance().apply {
            set(currentYear, currentMonth, currentDay) // 当前日期
        }
        val defaultDate = Calendar.getInstance().apply {
            set(currentYear, 0, 1) // 当前年的1月1日
        }
        // The picker's confirm callback passes the chosen Date to setBirthday, which fills tvEdit;
        // the submit check reads that text.
        val pvTime = TimePickerBuilder(this) { date, _ ->
            setBirthday(date)
        }.setItemVisibleCount(10)
            .setCancelColor(Color.parseColor("#333333")).setSubmitColor(Color.parseColor("#333333"))
            .setTitleText("生日")
            .setDate(defaultDate)
            .setRangDate(minDate, maxDate)
            .setTitleBgColor(Color.WHITE)
            .build()

        binding.flSelect.singleClick {
            pvTime.show()
        }

        // The nickname is checked before the birthday, and only when both are non-empty is the
        // request sent, with whatever headerUrl holds at that moment.
        binding.ivSubmit.singleClick {
            if (binding.editNickName.text.isNullOrEmpty()) {
                toast("请输入昵称")
                return@singleClick
            }
            if (binding.tvEdit.text.isNullOrEmpty()) {
                toast("请选择生日")
                return@singleClick
            }
            goModify(headerUrl)
        }

        // Loading shows a dialog; Success closes the screen; Error keeps it open with the server's
        // message so the user can try again.
        viewModel.modifyData.observe(this) {
            when (it) {
                is HttpResultState.Loading -> {
                    showDialog(it.loadingMessage)
                }

                is HttpResultState.Success -> {
                    dismissDialog()
                    toast("修改成功")
                    finish()

                }

                is HttpResultState.Error -> {
                    dismissDialog()
                    toast("修改失败：" + it.error.errorMsg)
                }
            }
        }

        setAvatarClick()
        setGenderClick()
    }

    /**
     * The birthday goes as the text shown in tvEdit, which setBirthday writes in yyyy-MM-dd form.
     */
    private fun goModify(headerUrl: String) {
        viewModel.modify(
            binding.editNickName.text.toString(),
            binding.tvEdit.text.toString(),
            headerUrl,
            sex
        )
    }


    private fun setBirthday(date: Date) {
        // The pattern gives a four-digit year and a two-digit month and day, each zero-padded.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        binding.tvEdit.setTextColor(Color.parseColor("#333333"))
        binding.tvEdit.text = formattedDate
    }

    private fun setAvatarClick() {
        binding.ivAvatar.singleClick {
            // The permission notice comes first; only its confirm callback opens PhotoDialog,
            // whose result path goes on to photoData.
            CommonDialog(
                this,
                "适趣思维导引申请相册权限 \n用于选择头像 ",

                ) {
                val dialog = PhotoDialog(this, false, true) {
                    photoData(it)
                }
                dialog.show()
                dialog.dismiss()
            }.show()
        }
    }

    /**
     * Uploads the local file at url to the avatar upload endpoint; a failed upload only shows a
     * toast and leaves headerUrl unchanged.
     */
    internal fun photoData(url: String) {
        UploadRecordUtils.upLoadFile(
            ZKConstant.ZKHost.UPLOAD_HEADER,
            url,
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    toast("上传失败")
                }

                override fun onResponse(call: Call, response: Response) {
                    // The upload callback can arrive after the screen has closed, so this check
                    // closes the response and returns before any view is touched.
                    if (isFinishing || isDestroyed) return response.close()
                    // The body is read and closed here, on OkHttp's thread, not on the main thread.
                    val json = response.use { it.body?.string() }
                    runOnUiThread {
                        // The response's data field becomes headerUrl, so the next submit sends
                        // the uploaded avatar's URL, and Coil loads that same URL into the avatar
                        // view.
                        val result = JSONObject.parseObject(json, HeaderResult::class.java)
                        headerUrl = result.data

                        val imageView: ImageView = binding.ivAvatar
                        Coil.imageLoader(imageView.context).enqueue(
                            ImageRequest.Builder(imageView.context).data(headerUrl).target(imageView).build()
                        )
                    }
                }
            }
        )
    }


    private fun setGenderClick() {

        // The two options work as a radio pair: a click on the selected one changes nothing, while
        // a click on the other sets sex and clears the first.
        binding.optionBoy.singleClick {
            if (!it.isSelected) {
                sex = 1
                it.isSelected = true
                binding.optionGirl.isSelected = false
            }
        }
        binding.optionGirl.singleClick {
            if (!it.isSelected) {
                sex = 2
                it.isSelected = true
                binding.optionBoy.isSelected = false
            }
        }
        // The boy option starts selected, so sex is 1 unless the user picks the other.
        sex = 1
        binding.optionBoy.isSelected = true
    }

    override fun onResume() {
        super.onResume()
        // The landscape lock is applied again on every resume.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

}
