/*
 * Shows a user's ranked game record: a header with rank and stats, a list of match records and, on
 * the viewer's own profile only, a season picker. init reads the user ID, wires the views and asks
 * GameController for the report and records of the current year-month; own profiles also request
 * the season list. The controller gets this fragment as its callback, so results come back through
 * getRankDetail, getRankDetailList and getSeasons. Picking a season requests the report and
 * records again for that season's month and closes the popup.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.common.UserDataUtil
import com.common.qmui.QMUIProgressBar
import com.common.widget.SnackbarUtils
import com.common.widget.TextBoldView
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.UserRankDetailAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.dialog.SeasonPop
import com.zaltavan.ssydt.app.game.model.RecordListBean
import com.zaltavan.ssydt.app.game.model.SeasonBean
import com.zaltavan.ssydt.app.game.model.UserRecordBean
import com.zaltavan.ssydt.app.game.widget.GameUtils
import com.zaltavan.ssydt.app.game.widget.UserCommonView
import com.zaltavan.ssydt.utils.ViewUtil

class UserRankDetailFragment : BaseGameFragment(), GameCallBack.RankDetail {

    /**
     * Created only in getSeasons, so it stays null until seasons arrive; until then the season
     * button opens nothing and back presses fall through.
     */
    var mSeasonPop: SeasonPop? = null
    /**
     * True when the shown user ID equals GameUtils.getUserID(); it picks the labels, shows the
     * season button and decides whether seasons are fetched.
     */
    var Myself = false
    /**
     * Built in init and shared with SeasonPop, so refreshing its data in getSeasons also refreshes
     * the popup list.
     */
    var seasonAdapter: BaseQuickAdapter<SeasonBean, BaseViewHolder>? = null
    var mGameController = GameController()
    var mAdapter = UserRankDetailAdapter()

    companion object {
        // init reads the ID back with arguments!! under the same "tag_111" key, so the fragment
        // should be built here or given that key.
        fun newInstance(userID: String): UserRankDetailFragment {
            val bundle = Bundle()
            val fragment = UserRankDetailFragment()
            bundle.putString("tag_111", userID)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun fialed(type: Int) {
    }

    override fun getData() {
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_user_rank_detail
    }

    override fun init() {
        val userID = arguments!!.getString("tag_111")
        Myself = userID == GameUtils.getUserID()
        seasonAdapter =
            object : BaseQuickAdapter<SeasonBean, BaseViewHolder>(R.layout.game_item_season_pop) {
                override fun convert(helper: BaseViewHolder?, item: SeasonBean?) {
                    helper?.setText(R.id.tv_season, item?.seasonName)
                }
            }
        // The size check skips clicks on a position that is no longer in the adapter's current
        // data.
        seasonAdapter!!.setOnItemClickListener { adapter, view, position ->
            if ((seasonAdapter?.data)!!.size > position) {
                this.view!!.findViewById<SuperTextView>(R.id.tv_pk_other)?.text =
                    seasonAdapter?.data!![position].seasonName
                // The report uses the chosen seasonMonth and the same userID; the records call
                // below is passed only the month.
                mGameController.getUserReport(
                        seasonAdapter?.data!![position].seasonMonth,
                        userID,
                        this
                )
                mGameController.getUserRecords(
                        seasonAdapter?.data!![position].seasonMonth,
                        this
                )
                if (mSeasonPop != null) mSeasonPop!!.dismiss()
            }

        }
        view!!.findViewById<ImageView>(R.id.iv_go_back).setOnClickListener { _mActivity.onBackPressed() }
        ViewUtil.setRecycler(
                _mActivity,
                view!!.findViewById(R.id.rv_record)
        )
        view!!.findViewById<RecyclerView>(R.id.rv_record).adapter = mAdapter
        // For another user the season button is INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        view!!.findViewById<SuperTextView>(R.id.tv_pk_other).text = if (Myself) "当前赛季" else "挑战Ta"
        view!!.findViewById<TextView>(R.id.tv_me_other).text = if (Myself) "我的战绩" else "Ta的战绩"
        view!!.findViewById<SuperTextView>(R.id.tv_pk_other).visibility = if (Myself) View.VISIBLE else View.INVISIBLE
        // On the own profile it anchors the popup to this button once seasons have loaded; for
        // other users it only shows a snackbar.
        view!!.findViewById<SuperTextView>(R.id.tv_pk_other).setOnClickListener {
            if (Myself) {
                if (mSeasonPop != null)
                    mSeasonPop!!.showPopupWindow(view!!.findViewById<SuperTextView>(R.id.tv_pk_other))
            } else {
                SnackbarUtils.GameShort(_mActivity as Activity, "抱歉,暂未开放<挑战Ta>功能!")
            }
        }

        // The first load uses GameUtils.getYearAndMonth() as the month key, the same parameter
        // that seasonMonth fills on later picks.
        mGameController.getUserReport(
                GameUtils.getYearAndMonth(),
                userID,
                this
        )
        mGameController.getUserRecords(
                GameUtils.getYearAndMonth(),
                this
        )
        if (Myself) {
            mGameController.getSeasons(this)
        }
    }

    /**
     * An empty userId counts as no record: the header then comes from the locally stored
     * UserDataUtil user info, and every counter shows zero.
     */
    override fun getRankDetail(data: UserRecordBean) {
        if (!TextUtils.isEmpty(data.userId)) {
            view!!.findViewById<UserCommonView>(R.id.user_view)?.setUserHeader(data.userImg,data.frameImg)
            view!!.findViewById<TextView>(R.id.tv_rank_userName)?.text = data.userName
            // The title joins levelName with GameUtils.numToRome(levelCount).
            view!!.findViewById<TextBoldView>(R.id.tv_rank_title)?.text =
                data.levelName + GameUtils.numToRome(data.levelCount)
            view!!.findViewById<TextBoldView>(R.id.tv_rank_star)?.text = "×" + data.starCount
            view!!.findViewById<TextView>(R.id.tv_fight_num)?.text = data.totalCount.toString()
            view!!.findViewById<QMUIProgressBar>(R.id.game_bar_time)?.progress =
                data.winRate.toDouble().toInt()
            view!!.findViewById<TextView>(R.id.tv_win_rate).text =
                data.winRate.toDouble().toInt().toString() + "%";
            view!!.findViewById<TextView>(R.id.tv_mvp_num)?.text = data.mvpCount.toString()
            view!!.findViewById<TextView>(R.id.tv_win_num)?.text = data.winCount.toString()
            view!!.findViewById<TextView>(R.id.tv_smvp_num)?.text = data.sMvpCount.toString()
        } else {
            // 无战绩
            val mUserEntity = UserDataUtil.getUserInfo()
            view!!.findViewById<UserCommonView>(R.id.user_view)?.setUserHeader(mUserEntity.imageUrl,mUserEntity.frameImg)
            view!!.findViewById<TextView>(R.id.tv_rank_userName)?.text = mUserEntity.nickname
            view!!.findViewById<TextBoldView>(R.id.tv_rank_title)?.text = "暂无段位"
            view!!.findViewById<TextView>(R.id.tv_fight_num)?.text = "0"
            view!!.findViewById<TextView>(R.id.tv_win_rate).text = "0%";
            view!!.findViewById<TextView>(R.id.tv_mvp_num)?.text = "0"
            view!!.findViewById<TextView>(R.id.tv_win_num)?.text = "0"
            view!!.findViewById<TextView>(R.id.tv_smvp_num)?.text = "0"
            view!!.findViewById<TextBoldView>(R.id.tv_rank_star)?.text = "×0"

        }
    }

    /**
     * setNewData replaces the whole list; an empty result also sets a default graph with a message
     * in white text as the empty view.
     */
    override fun getRankDetailList(data: List<RecordListBean>) {
        mAdapter.setNewData(data)
        if (data.isEmpty() && mAdapter != null) {
            mAdapter.setEmptyView(
                    GameUtils.getDefaultGraph(
                            _mActivity,
                            "您还没有战绩哦，去比赛看看吧~",
                            Color.parseColor("#FFFFFF")
                    )
            )
        }

    }

    /**
     * Every call refreshes the adapter, but the popup is made only once and reuses that adapter.
     */
    override fun getSeasons(data: List<SeasonBean>) {
        if (seasonAdapter != null) {
            seasonAdapter?.setNewData(data)
        }
        if (mSeasonPop == null) {
            mSeasonPop = SeasonPop(
                    _mActivity,
                    seasonAdapter!!
            )
        }

    }


    /**
     * Back first closes an open season popup and consumes the event; otherwise the default back
     * handling runs.
     */
    override fun onBackPressedSupport(): Boolean {
        if (mSeasonPop != null && mSeasonPop!!.isShowing) {
            if (mSeasonPop != null)
                mSeasonPop!!.dismiss()
            return true
        }
        return super.onBackPressedSupport()
    }

}
