/*
 * Shop list in which a tap on an item not yet owned opens a ShopHintDialog, provided the user has
 * enough diamonds. The adapter passes itself as the CPCallBack, so the dialog's result comes back
 * through baseCall. The tapped index is kept in position between the tap and that callback.
 * baseCall uses it to mark the item owned, posts DiamondsPaySuccessEvent and redraws the list.
 * goodsType chooses the row style and the dialog arguments: 1 uses the title text, and 2 uses the
 * name and frameImg.
 */
package com.zaltavan.ssydt.app.game.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.base.CPCallBack
import com.common.common.UserDataUtil
import com.common.image.ImageUtil
import com.common.widget.SnackbarUtils
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.dialog.ShopHintDialog
import com.zaltavan.ssydt.app.game.event.DiamondsPaySuccessEvent
import com.zaltavan.ssydt.app.game.model.ShopBean
import org.greenrobot.eventbus.EventBus

class ShopAdapter( var goodsType: Int) : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.game_item_shop), CPCallBack {

    /**
     * Replaced on each tap that passes the checks, so it holds only the latest dialog.
     */
    var mShopHintDialog: ShopHintDialog? = null
    /**
     *当前点击的位置
     */
    var position = 0

    init {
        // The lambda's position parameter shadows the field, so the field is written through
        // this@ShopAdapter.
        setOnItemClickListener { _, _, position ->
            val data = this.data
            if (data.size > position) {
                if ((data[position] as ShopBean).isHave)
                    return@setOnItemClickListener        //已拥有


                val userInfo = UserDataUtil.getUserInfo()
                // Compares jewelPrice with the cached user's diamondCount. A price equal to the
                // balance is allowed; for example, a price of 50 with 50 diamonds opens the
                // dialog.
                if ((data[position] as ShopBean).jewelPrice > userInfo.diamondCount) {
                    SnackbarUtils.GameShort(mContext as Activity, "钻石不足")
                    return@setOnItemClickListener
                } else {
                    this@ShopAdapter.position = position
                    // Only types 1 and 2 build a new dialog here; show() then displays whatever
                    // mShopHintDialog holds.
                    when (goodsType) {
                        1 -> {
                            val shopBean = data[position] as ShopBean
                            val goodsId = shopBean.id
                            val goodsName = shopBean.title
                            val jewelPrice = shopBean.jewelPrice
                            mShopHintDialog = ShopHintDialog(mContext, goodsType, goodsId, goodsName, jewelPrice, this@ShopAdapter)
                        }
                        2 -> {
                            val shopBean = data[position] as ShopBean
                            val goodsId = shopBean.id
                            val goodsName = shopBean.name
                            val goodsImg = shopBean.frameImg
                            val jewelPrice = shopBean.jewelPrice
                            mShopHintDialog = ShopHintDialog(mContext, goodsType, goodsId, goodsName, goodsImg, jewelPrice, this@ShopAdapter)
                        }
                    }
                    mShopHintDialog?.show()
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: ShopBean?) {
        if (goodsType == 1) {
            helper?.setGone(R.id.tv_title, true)?.setText(R.id.tv_title, item?.title)
        } else if (goodsType == 2) {
            val icTitleImg = helper?.getView<ImageView>(R.id.iv_title)
            icTitleImg?.visibility=View.VISIBLE
            ImageUtil.loadImage(item?.frameImg, icTitleImg)
        }
        val tvUseCaseStatus = helper?.getView<TextView>(R.id.tv_use_case)
        // Owned items show "已拥有" with no icon. Other items show the price with the diamond icon on
        // the left.
        if (item!!.isHave) {
            tvUseCaseStatus?.setText("已拥有")
            tvUseCaseStatus?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            tvUseCaseStatus?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.game_home_diamonds_logo, 0, 0, 0)
            tvUseCaseStatus?.setText(item.jewelPrice.toString())
        }
    }

    override fun baseCall(result: Any?) {

        // Any non-null result counts as a successful purchase, while null shows the failure
        // message. The item at the stored position is marked owned, which also makes later taps on
        // it return early.
        if (result != null) {
            data.forEachIndexed { index, any ->
                if (index == this.position) {
                    (any as ShopBean).isHave = true
                }
            }
            EventBus.getDefault().post(DiamondsPaySuccessEvent())
            notifyDataSetChanged()
        } else SnackbarUtils.GameShort(mContext as Activity, "购买失败!")
    }
}
