/*
 * Shows the user's orders in a two-column grid and reloads them every time the screen resumes.
 * initData wires the back button and builds the adapter, then observes
 * viewModel.orderListLiveData. onResume calls getOrderList, and the result comes back through that
 * observer. A successful result replaces the grid's rows, and a failure shows its error message as
 * a toast.
 */
package com.pelralia.home.ui.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.MyOrder
import com.pelralia.home.databinding.ActivityMyOrderBinding
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel

class MyOrderActivity : ZKBaseActivity<ActivityMyOrderBinding, ZKHomeViewModel>() {
    /**
     * Holds the adapter built in setRv; the observer replaces its models with each loaded list.
     */
    lateinit var mRvSetup: BindingAdapter

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_order
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        setClick()
        // setRv must run before observeState, because a delivered value reads the lateinit
        // mRvSetup, which throws if it is still unassigned.
        setRv()
        //我的订单
        observeState(viewModel.orderListLiveData) {
            onSuccess {
                // An empty list clears rows from an earlier load and shows a toast.
                if (it.isEmpty()) {
                    mRvSetup.models = it
                    toast("暂无订单信息")
                } else {
                    mRvSetup.models = it
                }
            }
            onFailed {
                toast(it.errorMsg)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, so returning to this screen refreshes the list.
        viewModel.getOrderList()
    }

    private fun setClick() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun setRv() {
        // grid(2) places two orders per row; setup returns the adapter, which the also block keeps
        // in mRvSetup.
        binding.rvMyOrder.grid(2).setup {
            addType<MyOrder>(R.layout.item_my_order)
            onBind {
                val item = getModel<MyOrder>()
                val tvTime = findView<AppCompatTextView>(R.id.tv_time)
                val tvName = findView<AppCompatTextView>(R.id.tv_name)
                val tvOrderId = findView<AppCompatTextView>(R.id.tv_order_id)
                val tvOrderPayment = findView<AppCompatTextView>(R.id.tv_order_payment)
                val tvState = findView<AppCompatTextView>(R.id.tv_state)
                // Each text is a MyOrder field joined to a fixed label.
                tvTime.text = item.expireTime + "到期"
                tvName.text = item.goodsTitle
                tvOrderId.text = "订单编号：" + item.userOrderNo
                tvOrderPayment.text = "实付：￥" + item.orderAmount

            }
        }.also {
            this.mRvSetup = it
        }
    }
}
