/*
 * Lists season-end rewards by rank; for example, rank 3 shows "第3名". The VIP block and the avatar
 * frame block each appear only when their day count is above zero. Otherwise they are hidden, so
 * recycled rows do not keep stale rewards.
 */
package com.zaltavan.ssydt.app.game.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.SeasonOverBean

class SeasonOverAdapter : BaseQuickAdapter<SeasonOverBean,BaseViewHolder>(R.layout.game_item_season_over) {
    override fun convert(helper: BaseViewHolder?, item: SeasonOverBean?) {
        helper?.setText(R.id.tv_season_reward,"第${item?.rank}名")
        if(item!!.vipDays>0){
            helper?.setGone(R.id.ll_season_vip,true)?.setText(R.id.tv_vip_date,"VIP  x${item.vipDays}  天")
        } else {
            helper?.setGone(R.id.ll_season_vip,false)
        }
        if(item.frameDays>0){
            helper?.setGone(R.id.ll_season_img,true)?.setText(R.id.tv_img_date,"头像框 x${item.frameDays} 天")
            // The frame image is loaded only inside this branch, when frameDays is above zero.
            Glide.with(mContext).load(item.frameImg).into(helper?.getView<ImageView>(R.id.iv_season_over_img))
        } else {
            helper?.setGone(R.id.ll_season_img,false)
        }
    }
}
