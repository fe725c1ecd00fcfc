/*
 * A purchase prompt showing a GoodsEntity's name, description and price. Confirming logs a Umeng
 * event, opens OrderActivity for goodsId and closes the dialog; cancelling only closes it. The
 * description view is kept in a field so setTip can replace its text later.
 */
package com.zaltavan.ssydt.app.exam.view.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.order.activity.OrderActivity
import com.zaltavan.ssydt.app.train.model.GoodsEntity
import com.umeng.analytics.MobclickAgent

class BuyShiZhengDialog(
        mContext: Context,
        private val goodsId: Int,
        private val mGoodsEntity: GoodsEntity
) : BaseDialog<BuyShiZhengDialog>(mContext) {

    override fun setUiBeforShow() {
        // The dialog takes 88% of the screen width.
        widthScale(0.88f)
    }

    override fun onCreateView(): View {
        val view = View.inflate(mContext, R.layout.dialog_buy_sz, null)
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { cancel() }
        view.findViewById<View>(R.id.tvSubmit).setOnClickListener {
            MobclickAgent.onEvent(mContext, "a_kqbzsz_buy")
            // The context must be an Activity, or this cast throws.
            OrderActivity.launch(mContext as Activity, goodsId, "05", true)
            cancel()
        }
        val tvName = view.findViewById<TextView>(R.id.tvName)
        tvDate = view.findViewById(R.id.tvDate)
        val tvMoney = view.findViewById<TextView>(R.id.tvMoney)

        tvName.text = mGoodsEntity.goodsName
        tvDate!!.text = mGoodsEntity.describe
        tvMoney.text = mGoodsEntity.price.toString()

        return view
    }

    private var tvDate: TextView? = null
    /**
     * Call only after onCreateView has run; before that tvDate is null and the !! throws.
     */
    fun setTip(str: String) {
        tvDate!!.text = str
    }

}
