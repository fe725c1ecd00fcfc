/*
 * Shows the season's level list, with each row's levelName as text and its levelIcon loaded by
 * Glide into the row image. The list is passed in at construction, and the adapter has no click
 * handling.
 */
package com.zaltavan.ssydt.app.game.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.api.RankInfoBean

class SeasonLevelAdapter(list: List<RankInfoBean.ResultsBean.LevelListBean>) : BaseQuickAdapter<RankInfoBean.ResultsBean.LevelListBean,BaseViewHolder>(R.layout.game_item_season_list,list) {
    override fun convert(helper: BaseViewHolder?, item: RankInfoBean.ResultsBean.LevelListBean?) {
        helper?.setText(R.id.tv_level,item?.levelName)
        Glide.with(mContext).load(item?.levelIcon).into(helper?.getView<ImageView>(R.id.iv_level))
    }
}
