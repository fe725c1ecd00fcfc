/*
 * Binds one entry of a user ranking list. Ranks 1 to 3 show a medal image, and any other rank
 * shows its number as text. Every row also shows the avatar, name, level and star count. Tapping
 * any child view only shows a notice that the challenge feature is not open.
 */
package com.zaltavan.ssydt.app.game.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.image.ImageUtil
import com.common.widget.SnackbarUtils
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.UserRankBean
import com.zaltavan.ssydt.app.game.widget.GameUtils

class GameRankAdapter : BaseQuickAdapter<UserRankBean, BaseViewHolder>(R.layout.game_item_user_rank) {

    init {
        // The listener ignores which child and row were clicked. mContext is cast to Activity, so
        // the adapter must be attached where its context is an Activity.
        setOnItemChildClickListener { _, _, _ -> SnackbarUtils.GameShort(mContext as Activity, "抱歉,暂未开放<挑战Ta>功能!") }
    }

    override fun convert(helper: BaseViewHolder?, item: UserRankBean?) {

        when (item?.rank) {
            1 -> {
                helper?.setImageResource(R.id.iv_user_rank, R.mipmap.game_user_rank_no_1)?.setVisible(R.id.iv_user_rank, true)
            }
            2 -> {
                helper?.setImageResource(R.id.iv_user_rank, R.mipmap.game_user_rank_no_2)?.setVisible(R.id.iv_user_rank, true)
            }
            3 -> {
                helper?.setImageResource(R.id.iv_user_rank, R.mipmap.game_user_rank_no_3)?.setVisible(R.id.iv_user_rank, true)
            }
            else -> {
                // For ranks above 3, the medal image is hidden so that a recycled row that showed
                // a medal does not keep it.
                helper?.setText(R.id.tv_user_rank, item?.rank.toString())?.setVisible(R.id.iv_user_rank, false)
            }
        }

        ImageUtil.loadImage(item?.userImg, helper?.getView(R.id.iv_user_header), R.mipmap.icon_mine_header)
        helper?.setText(R.id.tv_user_name, item?.userName)
                ?.setText(R.id.tv_user_level, item?.levelName + GameUtils.numToRome(item!!.levelCount))
                ?.setText(R.id.tv_user_star, "×" + item.starCount)

    }
}
