/*
 * Shows the result of a finished fight: an outcome flag, both teams' scores, each team's player
 * list and the user's diamond balance. When the enter animation ends, it asks GameController for
 * the fight report and MineInformationController for the coin counts, with this fragment as the
 * callback for both. getFightReport opens a GameReportDialog and fills the views. A failed report
 * hands fl_context to initStatusLayout instead. The coin callback writes both counts back to
 * UserDataUtil before showing the diamonds.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.common.common.UserDataUtil
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.GameReportAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.dialog.GameReportDialog
import com.zaltavan.ssydt.app.game.model.FightReportBean
import com.zaltavan.ssydt.app.game.widget.UserMoneyView
import com.zaltavan.ssydt.app.mine.controller.MineInformationController
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack
import com.zaltavan.ssydt.utils.ViewUtil

class GameReportFragment : BaseGameFragment() ,GameCallBack.FightReport,CoinCallBack{
    private var reStartType = 0

    private val mMineInformationController = MineInformationController()

    /**
     * Saves the fetched coin and diamond counts into the stored user info through updateUserInfo;
     * only diamondCount is shown on this screen.
     */
    override fun getUserCoinSuccess(coinNumber: Long, diamondCount: Long) {
        val userInfo = UserDataUtil.getUserInfo()
        userInfo.coin=coinNumber
        userInfo.diamondCount=diamondCount
        UserDataUtil.updateUserInfo(userInfo)
        requireView().findViewById<UserMoneyView>(R.id.user_money)?.setMoney(diamondCount)
    }

    override fun cancelLoadingDialog() {

    }

    override fun showError() {

    }

    override fun showLoadingDialog() {

    }

    override fun showMsg(msg: String) {

    }

    override fun getFightReport(mFightReportBean: FightReportBean) {
        GameReportDialog(_mActivity,mFightReportBean)
            .show()

         // 0 shows the draw logo, 1 the success logo and 2 the fail logo; any other value leaves
         // the flag as the layout set it.
         when(mFightReportBean.gameResult){
              0->{
                  requireView().findViewById<ImageView>(R.id.ivReportFlag).setImageResource(R.mipmap.game_report_draw_logo)
              }
              1->{
                  requireView().findViewById<ImageView>(R.id.ivReportFlag).setImageResource(R.mipmap.game_report_success_logo)
              }
              2->{
                  requireView().findViewById<ImageView>(R.id.ivReportFlag).setImageResource(R.mipmap.game_report_fail_logo)
              }
          }

            // teamList[0] fills the left side and teamList[1] the right. The list needs at least
            // two entries, or this throws IndexOutOfBoundsException after the dialog is already
            // shown.
            requireView().findViewById<SuperTextView>(R.id.tv_team_one_score).setText(mFightReportBean.teamList[0].score.toString())
            requireView().findViewById<SuperTextView>(R.id.tv_team_two_score).setText(mFightReportBean.teamList[1].score.toString())

            // Each report builds a new adapter from the team's gameResult, a side-specific item
            // layout and that team's userList.
            requireView().findViewById<RecyclerView>(R.id.rv_report_left).adapter=GameReportAdapter(mFightReportBean.teamList[0].gameResult,R.layout.game_item_report_left,mFightReportBean.teamList[0].userList)
            requireView().findViewById<RecyclerView>(R.id.rv_report_right).adapter=GameReportAdapter(mFightReportBean.teamList[1].gameResult,R.layout.game_item_report_right,mFightReportBean.teamList[1].userList)

    }

    override fun getFightReportFialed() {
        initStatusLayout(requireView().findViewById<FrameLayout>(R.id.fl_context))
    }

    var mGameController = GameController()
    companion object {
        fun newInstance() = GameReportFragment()
    }

    override fun bindLayout(): Int = R.layout.fragment_game_report

    override fun getData() {

    }

    override fun init() {
        requireView().findViewById<ImageView>(R.id.iv_go_back).setOnClickListener { _mActivity?.onBackPressed() }

        // Both lists are prepared here, but they get adapters only once a report arrives in
        // getFightReport.
        ViewUtil.setRecycler(_mActivity, requireView().findViewById<RecyclerView>(R.id.rv_report_left))
        ViewUtil.setRecycler(_mActivity, requireView().findViewById<RecyclerView>(R.id.rv_report_right))
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Both requests start together and answer through separate callbacks, so the diamond view
        // and the report can fill in either order.
        mGameController.getFightReport(this)
        mMineInformationController.getUserCoin(this)
    }

}
