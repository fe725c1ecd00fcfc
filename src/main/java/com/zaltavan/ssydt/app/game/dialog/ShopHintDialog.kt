/*
 * Confirms a diamond purchase in the shop. The title is text for goodsType 1 and an image loaded
 * from imgPath for goodsType 2; any other type shows neither title. The buy button compares the
 * price with the cached user diamond count. When the user can afford it, the button passes the
 * goods to GameController.payShop with the caller's CPCallBack and closes the dialog.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.common.base.CPCallBack
import com.common.common.UserDataUtil
import com.common.image.ImageUtil
import com.common.widget.SnackbarUtils
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.controller.GameController

class ShopHintDialog : BaseDialog<ShopHintDialog> {

    private val jewelPrice: Long
    private val goodsID: Int
    private var goodsName: String
    /**
     * Selects the title style in onCreateView: 1 shows the text title and 2 shows the image title.
     */
    var goodsType: Int
    private val cpCallBack: CPCallBack
    var mGameController : GameController = GameController()
    /**
     * Set only by the image-title constructor; otherwise it stays null.
     */
    private var imgPath: String? = null
    override fun setUiBeforShow() {
        widthScale(0.71f)
    }

    override fun onCreateView(): View {
        val view = View.inflate(context, R.layout.game_dialog_shop_hint, null)
        view.findViewById<View>(R.id.iv_dialog_close).setOnClickListener {
            cancel()
        }
        view.findViewById<TextView>(R.id.tv_goods_name)?.let { it.text = goodsName }
        if (goodsType == 1) {
            val ivTitle = view.findViewById<TextView>(R.id.tv_title)
            ivTitle.visibility = View.VISIBLE
            ivTitle.text = goodsName
        } else if (goodsType == 2) {
            val ivTitle = view.findViewById<ImageView>(R.id.iv_title)
            ivTitle.visibility = View.VISIBLE
            ImageUtil.loadImage(imgPath, ivTitle)
        }
        view.findViewById<TextView>(R.id.tv_buy).text = jewelPrice.toString()
        view.findViewById<View>(R.id.ll_buy).setOnClickListener {
            // The purchase is refused only when the price is strictly greater than the diamond
            // count; for example, a price of 50 against 40 diamonds shows the snackbar, while 50
            // against 50 goes ahead.
            if (jewelPrice > UserDataUtil.getUserInfo().diamondCount) {
                // This cast needs the dialog to be built with an Activity context; on failure the
                // dialog stays open.
                SnackbarUtils.GameShort(mContext as Activity, "钻石不足")
            } else {
                mGameController.payShop(goodsType, goodsID, cpCallBack)
                cancel()
            }

        }
        return view
    }

    /**
     * Constructor for goods with a text title, which leaves imgPath null.
     */
    constructor(context: Context, goodsType: Int, goodsID: Int, goodsName: String, jewelPrice: Long, cpCallBack: CPCallBack) : super(context) {
        this.goodsID = goodsID
        this.goodsType = goodsType
        this.goodsName = goodsName
        this.jewelPrice = jewelPrice
        this.cpCallBack = cpCallBack
    }

    /**
     * Constructor for goods shown with an image title loaded from imgPath.
     */
    constructor(context: Context, goodsType: Int, goodsID: Int, goodsName: String, imgPath:String, jewelPrice: Long, cpCallBack: CPCallBack) : super(context) {
        this.goodsID = goodsID
        this.goodsType = goodsType
        this.goodsName = goodsName
        this.imgPath = imgPath
        this.jewelPrice = jewelPrice
        this.cpCallBack = cpCallBack
    }
}
