/*
 * Shows a scaling popup whose only content is a RecyclerView. The list adapter is supplied by the
 * caller, so the rows and their item handling live outside this class.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.SeasonBean
import com.zaltavan.ssydt.utils.ViewUtil

import razerdp.basepopup.BasePopupWindow

class SeasonPop(mContext: Context, baseQuickAdapter: BaseQuickAdapter<SeasonBean, BaseViewHolder>): BasePopupWindow(mContext) {
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.game_pop_season)
    }

    init {
        val rvSeason = findViewById<RecyclerView>(R.id.rv_season)
        // The list is set up with ViewUtil.setRecycler before the caller's adapter is attached.
        ViewUtil.setRecycler(mContext, rvSeason)
        rvSeason.adapter = baseQuickAdapter
    }

    override fun onCreateShowAnimation(): Animation {
        // The popup scales in when shown, and the call with false makes it scale back out on
        // dismiss.
        return getDefaultScaleAnimation(true)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getDefaultScaleAnimation(false)
    }
}
