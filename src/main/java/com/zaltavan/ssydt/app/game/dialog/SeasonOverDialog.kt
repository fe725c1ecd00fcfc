/*
 * Shows the season-end reward list in a non-cancellable dialog. It implements
 * GameCallBack.SeasonOver so that GameController can deliver the rank awards back to it. It
 * requests those awards while building the view, and the result is fed into a SeasonOverAdapter
 * held as a field.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.SeasonOverAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.model.SeasonOverBean
import com.zaltavan.ssydt.utils.ViewUtil

class SeasonOverDialog(mContext: Context) : BaseDialog<SeasonOverDialog>(mContext),GameCallBack.SeasonOver {
    var mGameController = GameController()
    var mAdapter = SeasonOverAdapter()
    /**
     * Called by GameController with the award list, which replaces the adapter's data.
     */
    override fun getRankAwards(data: List<SeasonOverBean>) {
        mAdapter.setNewData(data)
    }
    override fun setUiBeforShow() {
        widthScale(0.88f)
        heightScale(0.68f)
        setCancelable(false)
    }

    override fun onCreateView(): View {
        val view = View.inflate(context, R.layout.game_dialog_season_over, null)
        // The request starts before the RecyclerView is set up; because the adapter is a field,
        // data is kept whichever step finishes first.
        mGameController.getRankAwards(this)
        val rvSeaonOver = view.findViewById<RecyclerView>(R.id.rv_seaon_over)
        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }
        ViewUtil.setRecycler(mContext, rvSeaonOver)
        rvSeaonOver.adapter = mAdapter
        return view
    }


}
