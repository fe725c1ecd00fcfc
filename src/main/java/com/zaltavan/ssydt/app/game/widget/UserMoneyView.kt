/*
 * Shows the player's coin amount in the lobby, with an add button that opens MineDiamondsActivity.
 * The layout is inflated once in the three-argument constructor, which the other constructors
 * delegate to.
 */
package com.zaltavan.ssydt.app.game.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mine.view.activity.MineDiamondsActivity

/**
 * Describe:大厅用户金币自定义控件
 */
class UserMoneyView : FrameLayout {
    var tvRankMoney: TextView? = null

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        var view = View.inflate(mContext, R.layout.include_game_user_money_common, null)
        tvRankMoney = view.findViewById<TextView>(R.id.tvRankMoney)
        view.findViewById<ImageView>(R.id.ivAddMoney).setOnClickListener {
            // The cast needs the view to be created with an Activity context; any other context
            // throws ClassCastException on click.
            MineDiamondsActivity.launch(mContext as Activity)
        }
        addView(view)
    }

    fun setMoney(money: Long) {
        // The text is replaced on each call, formatted by GameUtils.moneyFormat.
        tvRankMoney?.text = GameUtils.moneyFormat(money)
    }
}
