/*
 * Binds ranking entries to rows of item_mock_rank: the row position picks a medal background for
 * the top three or a number label for the rest, then nickname and score fill in.
 */
package com.zaltavan.ssydt.app.mock.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mock.model.MockRankEntity

class MockRankAdapter : BaseQuickAdapter<MockRankEntity, BaseViewHolder>(R.layout.item_mock_rank) {
    override fun convert(helper: BaseViewHolder, item: MockRankEntity) {
        val rank = helper.getView<TextView>(R.id.tv_rank)
        // Positions are zero-based, so rows 0 to 2 get medal images, and any later row clears its
        // background and shows position plus one (row 3 reads "4").
        when (helper.adapterPosition) {
            0 -> rank.setBackgroundResource(R.mipmap.icon_rank_first)
            1 -> rank.setBackgroundResource(R.mipmap.icon_rank_second)
            2 -> rank.setBackgroundResource(R.mipmap.icon_rank_third)
            else -> {
                rank.setBackgroundResource(0)
                rank.text = "${helper.adapterPosition + 1}"
            }
        }
        helper.setText(R.id.tv_name, item.nickname)
        helper.setText(R.id.tv_score, "${item.userScore}分")
    }
}
