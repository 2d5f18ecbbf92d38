/*
 * Shows the user's profile screen. Each onResume asks the view model for detail data, and the
 * observer set up in initData caches that user, then fills in the avatar, nickname, id and VIP
 * icon. The VIP state is also kept in isVip. setClick links each button to another screen. The
 * customer-service button first fetches tutor data, then opens a dialog activity with that data
 * and the current isVip.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import coil.load
import coil.transform.CircleCropTransformation
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.common.http.ZKResponse
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.AddTutorDialogBean
import com.pelralia.home.databinding.ActivityMyInfoBinding
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class MyInfoActivity : ZKBaseActivity<ActivityMyInfoBinding, ZKHomeViewModel>(){

    /**
     * Stays false until a detail load succeeds; showAddTutorDialog reads it, so a click before
     * that sends false.
     */
    private var isVip: Boolean = false

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_my_info

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        //初始化控件点击事件监听
        setClick()

        // Registered once here, while onResume fires a new request each time, so every reply
        // refreshes the same views.
        observeState(this,viewModel.detailData){
            onSuccess {
                ZKSpUtil.getInstance().setUserBean(it)
                binding.ivAvatar.load(it.headImgUrl){
                    transformations(CircleCropTransformation())
                }
                binding.tvNickname.text = it.nickName
                binding.tvId.text = "id: ${it.id}"
                // Only valid equal to 0 counts as VIP; any other value shows the non-VIP icon and
                // clears isVip.
                if (it.valid == 0){
                    binding.ivVip.setImageResource(R.drawable.icon_home_vip_true)
                    isVip = true
                }else{
                    binding.ivVip.setImageResource(R.drawable.icon_home_vip_false)
                    isVip = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means returning from any screen opened below reloads and
        // redraws the profile.
        viewModel.getDetail()
    }

    /**
     * 控件点击事件监听
     */
    private fun setClick() {
        binding.ivAvatar.singleClick {
            startActivity(Intent(this, ModifyActivity::class.java))
        }
        binding.ivBack.singleClick {
            finish()
        }
        binding.ivPurchase.setOnClickListener {
            startActivity(Intent(this, PurchaseActivity::class.java))
        }
        binding.ivMyOrder.singleClick {
            startActivity(Intent(this, MyOrderActivity::class.java))
        }
        binding.ivCustomerService.singleClick {
            // The first lambda receives the response and the second the failure; a response whose
            // data is null shows a toast instead of the dialog.
            viewModel.getServiceTeacher({
                if (it.data != null) {
                    showAddTutorDialog(it)
                } else {
                    toast("消息为空")
                }
            },{
                toast("网络错误")
            })
        }
        binding.ivPrivacy.singleClick{
            var intent = Intent(this, CommonWebActivity::class.java)
            intent.putExtra("url", "https://static.example/web/html/privacyPolicy.html")
            intent.putExtra("title", "隐私政策")
            startActivity(intent)
        }
        binding.ivSetting.singleClick{
        }

        binding.ivSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.ivComplaint.singleClick {
            startActivity(Intent(this, ReportActivity::class.java))
        }
    }

    /**
     * 显示客服信息Dialog
     */
    private fun showAddTutorDialog(result: ZKResponse<AddTutorDialogBean>?) {
        // With a null id, toString() yields the text "null", so the extra is always a non-null
        // string.
        var intent = Intent(mActivity, DialogAddTutorActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("id", result?.data?.id.toString())
            .putExtra("qrCode",result?.data?.qrCodeSquare)
            .putExtra("smallPostUrl",result?.data?.smallPostUrl)
            .putExtra("isVip",isVip)
        startActivity(intent)
    }
}
