/*
 * Lists the goods the user owns and lets a tap make one of them the item in use. goodsType chooses
 * the row style: 1 shows the goods name as text, and 2 loads goodsImg into an image. A tap on an
 * item not in use calls GameController.getUseGoods. In its callback, the tapped item becomes the
 * only one with defaultStatus 1, and the user's stored frameImg is set to its goodsImg.
 */
package com.zaltavan.ssydt.app.game.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.common.UserDataUtil
import com.common.image.ImageUtil
import com.common.widget.SnackbarUtils
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.model.MyGoodsBean

class MyGoodsAdapter(var goodsType: Int, data: List<MyGoodsBean>) : BaseQuickAdapter<MyGoodsBean, BaseViewHolder>(R.layout.game_item_my_goods, data) {

    var mGameController: GameController = GameController()

    init {
        setOnItemClickListener { _, _, position ->
            val data = this.data
            // Ignores a position past the end of the list, e.g. a tap that arrives after the data
            // has shrunk.
            if (data.size > position) {
                // defaultStatus 1 marks the item in use, so tapping it does nothing.
                if ((data[position] as MyGoodsBean).defaultStatus==0){
                    mGameController.getUseGoods(goodsType, (data[position] as MyGoodsBean).goodsId) {
                        SnackbarUtils.GameShort(mContext as Activity, "成功使用了该物品")
                        // Walks the whole list so that exactly one item ends with defaultStatus 1.
                        // notifyDataSetChanged then redraws every row's "使用" / "当前使用" label.
                        data.forEachIndexed { index, any ->
                            if(index==position){
                                val userInfo = UserDataUtil.getUserInfo()
                                userInfo.frameImg=(any as MyGoodsBean).goodsImg
                                UserDataUtil.updateUserInfo(userInfo)
                                data[position].defaultStatus=1
                            }else{
                                data[index].defaultStatus=0
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MyGoodsBean?) {
        if (goodsType == 1) {
            helper?.setGone(R.id.tv_title, true)?.setText(R.id.tv_title, item?.goodsName)
        } else if (goodsType == 2) {
            val icTitleImg = helper?.getView<ImageView>(R.id.iv_title)
            icTitleImg?.visibility=View.VISIBLE
            ImageUtil.loadImage(item?.goodsImg, icTitleImg)
        }
        helper?.setText(R.id.tv_use_case,if(item?.defaultStatus==1)"当前使用" else "使用")
    }
}
