/*
 * Shows the ranked-season screen and starts ranked matchmaking over a shared TCP client. On each
 * resume or unhide it asks GameController for rank info; the success callback fills the season
 * views and stores the entry fee, while an up-hold reply blocks starting. The submit button checks
 * the fee against the stored diamond count and reconnects the client, whose status callbacks drive
 * a loading dialog and a room dialog. Once the room dialog holds six or more players, the fragment
 * opens GameConfrontationFragment with the same client, and match data received in the meantime is
 * kept in RankUtils as JSON.
 */
package com.zaltavan.ssydt.app.game.netty

import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.common.UserDataUtil
import com.common.http.retrofit.HttpResult
import com.common.parse.GsonManager
import com.common.widget.LoadingDialog
import com.common.widget.SnackbarUtils
import com.common.widget.TextBoldView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.SeasonLevelAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.dialog.SeasonOverDialog
import com.zaltavan.ssydt.app.game.fragment.BaseGameFragment
import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.model.api.RankInfoBean
import com.zaltavan.ssydt.app.game.netty.listener.ConnectionStatusListener
import com.zaltavan.ssydt.app.game.widget.GameUtils
import com.zaltavan.ssydt.app.game.widget.SeasonStarView
import com.zaltavan.ssydt.app.game.widget.UserMoneyView

class GameRankDetailFragment : BaseGameFragment(), ConnectionStatusListener, GameCallBack.Season {

    companion object {
        fun newInstance(): GameRankDetailFragment {
            return GameRankDetailFragment()
        }
    }

    var mGameController: GameController = GameController()

    /**
     * Shared client obtained in init; it is handed on to GameConfrontationFragment so the match
     * keeps the same connection.
     */
    private var mNettyTcpClient: NettyTcpClient? = null

    private var mRoomDetailDialog: RoomDetailDialog? = null

    private var mLoadingDialog = LoadingDialog()


    /**
     * Left empty: after a failure consumeDiamondCount keeps its last value, which is -1 until a
     * success has arrived.
     */
    override fun getRankInfoFailed() {

    }

    /**
     * Set by getUpHold and cleared by getRankInfoSuccess; while true, startGame shows
     * upHoladMessage instead of connecting.
     */
    var upHolad = false

    override fun onResume() {
        super.onResume()
        mGameController.getRankInfo(this)
    }

    /**
     * A fragment that is hidden and shown again does not get onResume, so showing it reruns
     * onResume to refresh the rank info.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }

    override fun init() {
        view!!.findViewById<ImageView>(R.id.iv_go_back).setOnClickListener {
            _mActivity.onBackPressed()
        }
        mRoomDetailDialog = RoomDetailDialog(_mActivity)

        // The client is set up with the ready-stage port; this fragment receives connection
        // status, and the anonymous NettyController below receives server events.
        mNettyTcpClient = NettyTcpClient.get()
        mNettyTcpClient?.init(GameUtils.GAME_PORT_READY, this, object : NettyController() {
            override fun RoomDetail(matchingUserInfoBean: MatchingUserInfoBean) {
                // Server events are posted to mHandler, so dialog and navigation work runs on the
                // Handler's looper thread rather than the caller's.
                mHandler.post {
                    mLoadingDialog.cancel()
                    // The dialog opens and takes this player data only when it is not yet showing;
                    // while it is showing, RoomDetail leaves it as it is and GameReadyUser adds
                    // players.
                    if (mRoomDetailDialog != null && !mRoomDetailDialog!!.isShowing()) {
                        mRoomDetailDialog?.show()
                        mRoomDetailDialog?.setUserHeader(matchingUserInfoBean)
                    }
                    // Six or more players in the dialog start the match: cancelling is disabled,
                    // and after delayMillis the dialog is cleared and the confrontation screen
                    // starts with the same client. For example, a room number of 6 triggers this,
                    // while 5 waits for further GameReadyUser events.
                    if (mRoomDetailDialog!!.getRoomNumber() >= 6) {
                        mRoomDetailDialog?.setNotCancel()
                        mHandler.postDelayed({
                            mRoomDetailDialog?.cleanData()
                            start(GameConfrontationFragment.newInstance(mNettyTcpClient))
                        }, delayMillis)
                    }
                }
            }

            // Marks the close as expected; startGame sets the flag back to false before
            // connecting.
            override fun GameOver() {
                GameUtils.IS_NORMAL_CLOSE = true
            }

            // A dropped channel is handled like a failed connection, on the handler thread.
            override fun ChannelInactive() {
                mHandler.post { ConnectionFailed() }
            }

            // Unlike RoomDetail, this adds the header only when the dialog is already showing,
            // then applies the same six-player check.
            override fun GameReadyUser(readyUserBean: ReadyUserBean) {
                mHandler.post {
                    if (mRoomDetailDialog != null && mRoomDetailDialog!!.isShowing()) {
                        mRoomDetailDialog?.setUserHeader(readyUserBean)
                    }
                    if (mRoomDetailDialog!!.getRoomNumber() >= 6) {
                        mRoomDetailDialog?.setNotCancel()
                        mHandler.postDelayed({
                            mRoomDetailDialog?.cleanData()
                            start(GameConfrontationFragment.newInstance(mNettyTcpClient))
                        }, delayMillis)
                    }
                }

            }

            // Match data arriving before the screen switch is kept in RankUtils as JSON strings
            // (the choice list as a list); the submit click clears it with initData.
            override fun TeamOneDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
                RankUtils.TeamOne = GsonManager.beanToGson(mConfrontationTeamBean)
            }

            override fun TeamTwoDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
                RankUtils.TeamTwo = GsonManager.beanToGson(mConfrontationTeamBean)
            }

            override fun QuetionDetail(mQuetsionDetailBean: QuetsionDetailBean) {
                RankUtils.Quetion = GsonManager.beanToGson(mQuetsionDetailBean)
            }

            override fun ChoiceDetail(mChoiceList: List<ChoiceListBean>) {
                RankUtils.ChoiceList = mChoiceList
            }

            override fun Fighting(mFightingBean: FightingBean) {
                RankUtils.Fighting = GsonManager.beanToGson(mFightingBean)
            }

        })

        // Clears stored match data, then compares the fee with the locally stored diamonds. While
        // the fee is still -1, the check passes for any count of zero or more, so the -1 branch
        // refetches and shows an error instead of starting. With a fee of 10 and 8 diamonds, the
        // not-enough message is shown.
        view!!.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            RankUtils.initData()
            val userInfo = UserDataUtil.getUserInfo()
            if (consumeDiamondCount <= userInfo.getDiamondCount()) {
                if (consumeDiamondCount == -1L) {
                    mGameController.getRankInfo(this@GameRankDetailFragment)
                    SnackbarUtils.GameShort(_mActivity,"未知错误,稍后再试!")
                } else {
                    startGame()
                }
            } else {
                SnackbarUtils.GameShort(_mActivity, "钻石不足")
            }
        }

        view!!.findViewById<TextBoldView>(R.id.tvSeasonOver).setOnClickListener {
            //赛季结束
            SeasonOverDialog(_mActivity).show()
        }

        // The season level list scrolls horizontally; its adapter is set in setData.
        var manager = LinearLayoutManager(_mActivity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        view!!.findViewById<RecyclerView>(R.id.rvSeason).layoutManager = manager
    }

    /**
     * Entry fee from the last rank info; -1 means none has been received.
     */
    var consumeDiamondCount: Long = -1

    var upHoladMessage: String = ""
    /**
     * Starting means reconnecting the shared client with isFirst true, after which Connectioning
     * shows the loading dialog. IS_NORMAL_CLOSE goes false here and back to true on GameOver.
     */
    private fun startGame() {
        if (upHolad) {
            SnackbarUtils.GameShort(_mActivity, upHoladMessage)
        } else {
            GameUtils.IS_NORMAL_CLOSE = false
            mNettyTcpClient?.resetConnect(true)
        }
    }

    /**
     * Delay before switching to the confrontation screen; even at 0, the switch runs as a
     * separately posted message after the current one.
     */
    private var delayMillis: Long = 0L

    /**
     * Created along with the fragment, so it posts to the looper of the thread that constructed
     * it.
     */
    private var mHandler = Handler()

    override fun bindLayout(): Int {
        return R.layout.fragment_rank_detail
    }

    override fun getData() {
    }

    /**
     * Shown while connecting; RoomDetail or ConnectionFailed cancels it.
     */
    override fun Connectioning() {
        mLoadingDialog.show(_mActivity, "游戏加载中")
    }

    /**
     * Clears a half-filled room, then shows an indefinite snackbar whose action reconnects with
     * isFirst false.
     */
    override fun ConnectionFailed() {
        mLoadingDialog.cancel()
        if (mRoomDetailDialog!!.isShowing()) {
            mRoomDetailDialog?.cleanData()
        }
        SnackbarUtils.Indefinite(_mActivity, "连接出现了问题!")
            .setAction("重连") {
                mNettyTcpClient?.resetConnect(false)
            }
            .show()
    }

    override fun ConnectionSuccess() {

    }

    /**
     * Fills the season screen from rank info. It stores the fee as a Long, writes the server's
     * diamond count into the saved user info and the money view, and builds the explanation text
     * from the fee and the award. The level label is levelName followed by
     * GameUtils.numToRome(levelCount).
     */
    fun setData(rankInfoBean: RankInfoBean) {
        val results = rankInfoBean.results
        consumeDiamondCount = results.consumeDiamondCount.toLong()
        val userInfo = UserDataUtil.getUserInfo()
        userInfo?.diamondCount = results.userDiamondCount.toLong()
        UserDataUtil.updateUserInfo(userInfo)
        view!!.findViewById<UserMoneyView>(R.id.user_money)?.setMoney(results.userDiamondCount)

        view!!.findViewById<TextView>(R.id.tvSeasonTitle).text = results.seasonName
        view!!.findViewById<TextView>(R.id.tvSeasonDate).text =
            "赛季日期：" + results.dateInterval
        view!!.findViewById<TextView>(R.id.tv_explain).text =
            "每场比赛报名费" + results.consumeDiamondCount + "钻石，获胜得" + results.awardDiamondCount + "钻石，根据段位还有更多奖励！"
        val levelList = results.levelList
        val adapter = SeasonLevelAdapter(levelList)
        view!!.findViewById<RecyclerView>(R.id.rvSeason).adapter = adapter


        Glide.with(_mActivity).load(results.userLevel.levelIcon).into(view!!.findViewById<ImageView>(R.id.ivUserLevel))
        view!!.findViewById<SeasonStarView>(R.id.ssView).setData(results.userLevel.starCount)
        view!!.findViewById<TextView>(R.id.tvUserSeason).text =
            results.userLevel.levelName + GameUtils.numToRome(results.userLevel.levelCount)
    }

    /**
     * A successful reply clears any up-hold and syncs the user's diamonds before setData redraws
     * the screen.
     */
    override fun getRankInfoSuccess(mRankInfoBean: RankInfoBean) {
        upHolad = false
        val userInfo = UserDataUtil.getUserInfo()
        userInfo.diamondCount = mRankInfoBean.getResults().getUserDiamondCount()
        UserDataUtil.updateUserInfo(userInfo)
        setData(mRankInfoBean)
    }

    /**
     * Only records the block; the message is shown when the player taps submit.
     */
    override fun getUpHold(mHttpResult: HttpResult<Any>) {
        upHolad = true
        upHoladMessage = mHttpResult.getMessage()
    }

}
