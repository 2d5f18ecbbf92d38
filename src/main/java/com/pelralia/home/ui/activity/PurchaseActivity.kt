/*
 * A purchase screen driven by two ZKHomeViewModel streams: the product list fills a BRV list whose
 * rows share the goods list, and each created order is passed to pay. The selection lives in each
 * ProductBean's isSelect flag, which both the row tap and the pay button read. initData sets up
 * the list before observing, so mRvSetup exists when the first list arrives, and only then
 * requests the list.
 */
package com.pelralia.home.ui.activity

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.bean.Order
import com.pelralia.home.bean.ProductBean
import com.pelralia.home.databinding.ActivityPurchaseBinding
import com.pelralia.home.ui.utils.ShareToWxUtils
import com.pelralia.home.ui.viewmodel.ZKHomeViewModel
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * Lists the packages on sale (appList); a tap selects one, the first one at the start. Pay
 * creates an order for it (createOrder) and hands the order's WeChat Pay parameters to WeChat.
 * Whether the user then paid is only learned from the server later (user detail), never here.
 */
class PurchaseActivity : ZKBaseActivity<ActivityPurchaseBinding, ZKHomeViewModel>() {
    private lateinit var mRvSetup: BindingAdapter
    /**
     * This is the same list object the adapter shows, so changing isSelect here is what the rows
     * draw after a refresh.
     */
    private var goods: List<ProductBean> = listOf()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_purchase
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        setRv()
        // A failure to load the list only shows a toast, and the rows stay as they were.
        observeState(viewModel.getAppListData) {
            onSuccess {
                goods = it
                // A selection the data already carries is kept; otherwise the first product is
                // marked. With products [A, B] and none selected, A is picked, and an empty list
                // selects nothing.
                if (it.isNotEmpty() && it.none { product -> product.isSelect }) it[0].isSelect = true
                mRvSetup.models = it
            }
            onFailed {
                toast(it.errorMsg)
            }
        }
        observeState(viewModel.orderLiveData) {
            onSuccess {
                pay(it)
            }
            onFailed {
                toast(it.errorMsg)
            }
        }
        binding.tvPay.singleClick {
            // This is null when no list has loaded or the list was empty, because the observer
            // always leaves a loaded non-empty list with one product selected.
            val product = goods.find { it.isSelect }
            if (product == null) {
                toast("请选择要购买的课程")
            } else {
                viewModel.createOrder(product.id)
            }
        }
        viewModel.appList()
    }

    private fun setRv() {
        binding.rvGoods.linear().setup {
            addType<ProductBean>(R.layout.item_purchase_goods)
            onBind {
                val item = getModel<ProductBean>()
                findView<TextView>(R.id.tvGoodsTitle).text = item.title
                findView<TextView>(R.id.tvGoodsDetails).text = item.details
                findView<TextView>(R.id.tvGoodsPrice).text = "￥" + item.currentPrice
                findView<TextView>(R.id.tvGoodsOriginalPrice).apply {
                    text = "￥" + item.originalPrice
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                itemView.setBackgroundColor(Color.parseColor(if (item.isSelect) "#FFF3E0" else "#FFFFFF"))
                itemView.setOnClickListener {
                    // The products with the tapped id are marked and the rest are cleared, and the
                    // full refresh repaints every row's background.
                    goods.forEach { it.isSelect = it.id == item.id }
                    mRvSetup.notifyDataSetChanged()
                }
            }
        }.also {
            this.mRvSetup = it
        }
    }

    /**
     * Sends the order to WeChat as a pay request; without WeChat installed only a toast is shown.
     */
    private fun pay(order: Order) {
        // An order without an appid falls back to the app's own id when the API is registered.
        val api = ShareToWxUtils.createWxApi(this, order.appid.ifEmpty { ShareToWxUtils.WX_APP_ID })
        if (!api.isWXAppInstalled) {
            toast("请先安装微信")
            return
        }
        val req = PayReq()
        // Each field is copied unchanged from the server's order.
        req.appId = order.appid
        req.partnerId = order.partnerid
        req.prepayId = order.prepayid
        req.packageValue = order.`package`
        req.nonceStr = order.noncestr
        req.timeStamp = order.timestamp
        req.sign = order.paySign
        req.signType = order.signType
        api.sendReq(req)
    }
}
