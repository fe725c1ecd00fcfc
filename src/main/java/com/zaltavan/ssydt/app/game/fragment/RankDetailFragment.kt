/*
 * Shows the player's ranked-season card and runs the matchmaking-to-battle handoff over a game
 * socket. Rank info comes from GameController.getRankInfo on every resume or unhide; it is cached
 * in the user's diamond count and drawn by setData. Tapping submit checks the entry fee against
 * diamonds, then startGame opens NewKingClient, whose KingClientHandler calls back into this
 * fragment. Those callbacks run through mHandler: ready players pile up in userBeanList until six,
 * which locks the matching dialog and starts one ConfrontationFragment. Later battle events are
 * forwarded to that fragment, and EventBus registration spans init to onDestroy.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.base.CPCallBack
import com.common.common.UserDataUtil
import com.common.http.retrofit.HttpResult
import com.common.widget.LoadingDialog
import com.common.widget.SnackbarUtils
import com.common.widget.TextBoldView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.SeasonLevelAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.callback.NetCallBack
import com.zaltavan.ssydt.app.game.client.NewKingClient
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.dialog.RankMatchingDialog
import com.zaltavan.ssydt.app.game.dialog.SeasonOverDialog
import com.zaltavan.ssydt.app.game.event.ControlRankDetailEvent
import com.zaltavan.ssydt.app.game.handler.KingClientHandler
import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.GameRestartEvent
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.model.api.RankInfoBean
import com.zaltavan.ssydt.app.game.widget.GameUtils
import com.zaltavan.ssydt.app.game.widget.SeasonStarView
import com.zaltavan.ssydt.app.game.widget.UserMoneyView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Passed as the callback to both GameController.getRankInfo and KingClientHandler, so rank
 * results, hold notices and socket game events all arrive in the overrides below.
 */
class RankDetailFragment : BaseGameFragment(), NetCallBack,
    NewKingClient.NetConnectBK, GameCallBack.Season {

    /**
     * Created fresh by startGame for each game, or lazily by a callback when still null, and
     * cleared in onDestroy; while it is null, the forwarding calls below drop their events.
     */
    var mConfrontationFragment: ConfrontationFragment? = null

    var mRankInfoBean: RankInfoBean? = null

    var mRankMatchingDialog: RankMatchingDialog? = null

    /**
     * Set by getUpHold and cleared by getRankInfoSuccess; while it is true, startGame shows
     * upHoladMessage instead of connecting.
     */
    var upHolad = false
    protected var mLoadingDialog: LoadingDialog = LoadingDialog()

    override fun bindLayout(): Int {
        return R.layout.fragment_rank_detail
    }

    override fun success() {}

    var upHoladMessage = ""
    /**
     * -1 marks rank info as not yet loaded, and the submit check refuses to start until setData
     * replaces it.
     */
    var consumeDiamondCount = -1L
    /**
     * One-shot guard: startGame re-arms it, and the first callback that starts the battle clears
     * it, so GameReadyUser, GameReady and teamOneDetail cannot push the fragment twice.
     */
    private var needStartFragment = true
    private var needShowDialog = true

    companion object {
        fun newInstance() = RankDetailFragment()
    }

    /**
     * The !! throws if the result carries a null message.
     */
    override fun getUpHold(mHttpResult: HttpResult<Any>) {
        upHolad = true
        upHoladMessage = mHttpResult.message!!
    }

    override fun getData() {}

    override fun onResume() {
        super.onResume()
        // Also reached from onHiddenChanged, so the card is refetched each time the fragment
        // becomes visible again.
        mGameController.getRankInfo(this)
    }

    /**
     * Stores the bean, which startGame requires to be non-null, and syncs the diamond count before
     * setData writes the same value and draws the screen.
     */
    override fun getRankInfoSuccess(mRankInfoBean: RankInfoBean) {
        upHolad = false
        this.mRankInfoBean = mRankInfoBean
        var userInfo = UserDataUtil.getUserInfo()
        userInfo.diamondCount = mRankInfoBean.results.userDiamondCount
        UserDataUtil.updateUserInfo(userInfo)
        setData(mRankInfoBean)
    }

    override fun getRankInfoFailed() {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * most socket callbacks post their work through it.
     */
    var mHandler: Handler = Handler()

    /**
     * Ready players gathered across GameReady and GameReadyUser; it empties at six, or when
     * matching is cancelled.
     */
    var userBeanList: MutableList<ReadyUserBean> = ArrayList()

    var mGameController = GameController()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }

    /**
     * Each call adds one player. Example: if GameReady has already added five, the next call makes
     * six, so the list resets, the dialog becomes uncancellable, and after 1000 ms the dialog
     * closes and the battle starts unless it is already on top.
     */
    override fun GameReadyUser(readyUserBean: ReadyUserBean) {
        mHandler?.post {
            mLoadingDialog?.cancel()
            userBeanList.add(readyUserBean)
            mRankMatchingDialog?.setUserHeader(readyUserBean)
            if (userBeanList.size == 6) { //双方确认人数
                userBeanList.clear()
                mRankMatchingDialog?.setNotCancel()
                mHandler?.postDelayed({
                    // Any exception from dismiss is swallowed so the fragment start below still
                    // runs.
                    try {
                        mRankMatchingDialog?.dismiss()
                    } catch (e: Exception) {
                    }
                    try {
                        // the cast throws unless a ConfrontationFragment is on top
                        var fragment = getTopFragment() as ConfrontationFragment
                    } catch (e: Exception) {
                        if (mConfrontationFragment == null) {
                            mConfrontationFragment = ConfrontationFragment.newInstance()
                        }
                        if (needStartFragment) {
                            if (!mConfrontationFragment!!.isAdded) {
                                needStartFragment = false
                                start(mConfrontationFragment)
                            }
                        }
                    }
                }, 1000)
            }
        }
    }

    override fun fighting(mFightingBean: FightingBean) {
        mHandler?.post {
            mConfrontationFragment?.fighting(mFightingBean)
        }
    }

    override fun choiceDetail(mChoiceList: List<ChoiceListBean>) {
        mHandler?.post {
            mConfrontationFragment?.choiceDetail(mChoiceList)
        }
    }

    /**
     * Shows the dialog, then converts every member of both teams into a ReadyUserBean, checking
     * for six after each add, so the threshold can be hit partway through either loop. Only the
     * team1 branch forwards GameReady to a confrontation fragment already on top.
     */
    override fun GameReady(mMatchingUserInfoBean: MatchingUserInfoBean) {
        mHandler.post {
            try {
                mRankMatchingDialog?.show()
            } catch (e: Exception) {
            }
            mRankMatchingDialog?.setUserHeader(mMatchingUserInfoBean)
            mMatchingUserInfoBean.team1UserDTO.forEach {
                userBeanList.add(addReadyUserBean(it))
                if (userBeanList.size == 6) { //双方确认人数
                    userBeanList.clear()
                    mRankMatchingDialog?.setNotCancel()
                    try {
                        var fragment = getTopFragment() as ConfrontationFragment
                        mConfrontationFragment?.GameReady(mMatchingUserInfoBean)
                    } catch (e: Exception) {
                        if (mConfrontationFragment == null) {
                            mConfrontationFragment = ConfrontationFragment.newInstance()
                        }
                        // Unlike GameReadyUser, this delayed dismiss has no try block.
                        mHandler?.postDelayed({
                            mRankMatchingDialog?.dismiss()
                            if (needStartFragment) {
                                if (!mConfrontationFragment!!.isAdded) {
                                    needStartFragment = false
                                    start(mConfrontationFragment)
                                }
                            }
                        }, 1000)
                    }
                }
            }
            mMatchingUserInfoBean.team2UserDTO.forEach {
                userBeanList.add(addReadyUserBean(it))
                if (userBeanList.size == 6) { //双方确认人数
                    userBeanList.clear()
                    mRankMatchingDialog?.setNotCancel()
                    try {
                        var fragment = getTopFragment() as ConfrontationFragment
                    } catch (e: Exception) {
                        if (mConfrontationFragment == null) {
                            mConfrontationFragment = ConfrontationFragment.newInstance()
                        }
                        mHandler?.postDelayed({
                            mRankMatchingDialog?.dismiss()
                            if (needStartFragment) {
                                if (!mConfrontationFragment!!.isAdded) {
                                    needStartFragment = false
                                    start(mConfrontationFragment)
                                }
                            }
                        }, 1000)
                    }
                }
            }
        }
    }

    /**
     * Reconnects with start(1), while startGame passes 0; failed hands its received value back to
     * start when the user retries.
     */
    override fun channelInactive() {
        println("11111111 我进行了重连")
        kingClient?.start(1)
    }

    override fun quetionDetail(mQuetsionDetailBean: QuetsionDetailBean) {
        mHandler.post {
            mConfrontationFragment?.quetionDetail(mQuetsionDetailBean)
        }
    }

    /**
     * IS_NORMAL_CLOSE is already true when cancelConnect closes the socket. If the battle fragment
     * is on top it gets the game-over event; otherwise the report screen opens.
     */
    override fun GameOver() {
        mHandler?.post {
            GameUtils.IS_NORMAL_CLOSE = true
            kingClient?.cancelConnect()
            mLoadingDialog?.cancel()
            try {
                var fragment = getTopFragment() as ConfrontationFragment
                mConfrontationFragment?.GameOver()
            } catch (e: Exception) {
                start(GameReportFragment.newInstance())
            }
        }
    }

    /**
     * Makes sure the battle fragment has been started, then forwards team one's data to it.
     */
    override fun teamOneDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
        mHandler?.post {
            try {
                mLoadingDialog?.cancel()
                mRankMatchingDialog?.dismiss()
            } catch (e: Exception) {
                println("111111111111111111111111")
            }
            try {
                var fragment = getTopFragment() as ConfrontationFragment
            } catch (e: Exception) {
                if (mConfrontationFragment == null) {
                    mConfrontationFragment = ConfrontationFragment.newInstance()
                }
                if (needStartFragment) {
                    if (!mConfrontationFragment!!.isAdded) {
                        needStartFragment = false
                        start(mConfrontationFragment)
                    }
                }
            }
            mConfrontationFragment?.teamOneDetail(mConfrontationTeamBean)
        }
    }

    override fun teamTwoDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
        mHandler?.post {
            mConfrontationFragment?.teamTwoDetail(mConfrontationTeamBean)
        }
    }

    /**
     * Runs directly, without mHandler. The indefinite snackbar's retry action posts
     * GameRestartEvent, then restarts the client with the same isReconnect value it received.
     */
    override fun failed(isReconnect: Int) {
        try {
            mLoadingDialog?.cancel()
            mRankMatchingDialog?.dismiss()
        } catch (e: Exception) {
        }
        SnackbarUtils.Indefinite(_mActivity, "连接出现了问题!")
            .setAction("重连") {
                EventBus.getDefault().post(GameRestartEvent())
                kingClient?.start(isReconnect)
            }
            .show()
    }

    /**
     * Registers with EventBus here; onDestroy unregisters.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        view!!.findViewById<ImageView>(R.id.iv_go_back).setOnClickListener {
            _mActivity.onBackPressed()
        }
        view!!.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            var userInfo = UserDataUtil.getUserInfo()
            // Example: a fee of 10 with 8 diamonds, or a fee still at -1, shows the
            // not-enough-diamonds snackbar; a fee of 10 with 12 diamonds shows the loading dialog
            // and calls startGame.
            if (consumeDiamondCount != -1L && consumeDiamondCount <= userInfo.diamondCount) {
                mLoadingDialog.show(_mActivity, "正在加载")
                startGame()
            } else {
                SnackbarUtils.GameShort(_mActivity, "钻石不足")
            }
        }
        // Cancelling matching sets IS_NORMAL_CLOSE, tells the server, and empties userBeanList so
        // a later match counts ready players from zero.
        mRankMatchingDialog = RankMatchingDialog(_mActivity, CPCallBack {
            GameUtils.IS_NORMAL_CLOSE = true
            kingClient.cancelMatching()
            userBeanList.clear()
            mLoadingDialog.cancel()
            mRankMatchingDialog?.dismiss()
        })
        view!!.findViewById<TextBoldView>(R.id.tvSeasonOver).setOnClickListener {
            SeasonOverDialog(_mActivity).show()
        }
        kingClient.setNetConnectBK(this)
        view!!.findViewById<RecyclerView>(R.id.rvSeason).layoutManager = LinearLayoutManager(_mActivity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    /**
     * Copies the fee into consumeDiamondCount for the submit check, syncs diamonds again, then
     * fills the title, dates, fee text, level list, level icon, stars and level name.
     */
    private fun setData(rankInfoBean: RankInfoBean) {
        var rankData = rankInfoBean.results
        consumeDiamondCount = rankData.consumeDiamondCount
        var userInfo = UserDataUtil.getUserInfo()
        userInfo?.diamondCount = rankData.userDiamondCount
        UserDataUtil.updateUserInfo(userInfo)
        view!!.findViewById<UserMoneyView>(R.id.user_money)?.setMoney(rankData.userDiamondCount)
        view!!.findViewById<TextView>(R.id.tvSeasonTitle).text = rankData.seasonName
        view!!.findViewById<TextView>(R.id.tvSeasonDate).text = "赛季日期：${rankData.dateInterval}"
        view!!.findViewById<TextView>(R.id.tv_explain).text = "每场比赛报名费${rankData.consumeDiamondCount}钻石，获胜得${rankData.awardDiamondCount}钻石，根据段位还有更多奖励！"
        var levelList = rankData.levelList
        view!!.findViewById<RecyclerView>(R.id.rvSeason).adapter = SeasonLevelAdapter(levelList)
        Glide.with(_mActivity).load(rankData.userLevel.levelIcon).into(view!!.findViewById<ImageView>(R.id.ivUserLevel))
        view!!.findViewById<SeasonStarView>(R.id.ssView).setData(rankData.userLevel.starCount)
        // Puts GameUtils.numToRome(levelCount) straight after levelName, with no separator.
        view!!.findViewById<TextView>(R.id.tvUserSeason).text = "${rankData.userLevel.levelName}${GameUtils.numToRome(rankData.userLevel.levelCount)}"
    }

    /**
     * Three outcomes: a server hold shows its message; loaded rank info opens the socket; anything
     * else refetches rank info and shows an error.
     */
    private fun startGame() {
        if (upHolad) {
            mLoadingDialog.cancel()
            SnackbarUtils.GameShort(_mActivity, upHoladMessage)
        } else if (mRankInfoBean != null) {
            // A new fragment per game keeps the last game's instance out of use. Re-arming
            // needStartFragment and clearing IS_NORMAL_CLOSE must happen before start(0) brings
            // callbacks.
            mConfrontationFragment = ConfrontationFragment.newInstance()
            needStartFragment = true
            GameUtils.IS_NORMAL_CLOSE = false
            kingClient?.start(0)
        } else {
            mGameController.getRankInfo(this)
            SnackbarUtils.GameShort(_mActivity, "未知错误,稍后再试!")
        }
    }

    /**
     * Team1 and Team2 DTOs are distinct types, so each gets its own overload; both copy the same
     * seven fields.
     */
    private fun addReadyUserBean(value: MatchingUserInfoBean.Team1UserDTOBean): ReadyUserBean {
        var  bean = ReadyUserBean()
        bean.userId = value.userId
        bean.teamType = value.teamType
        bean.userTitle = value.userTitle
        bean.userName = value.userName
        bean.roomId = value.roomId
        bean.frameImg = value.frameImg
        bean.userImg = value.userImg
        return bean
    }

    private fun addReadyUserBean(value: MatchingUserInfoBean.Team2UserDTOBean): ReadyUserBean {
        var  bean = ReadyUserBean()
        bean.userId = value.userId
        bean.teamType = value.teamType
        bean.userTitle = value.userTitle
        bean.userName = value.userName
        bean.roomId = value.roomId
        bean.frameImg = value.frameImg
        bean.userImg = value.userImg
        return bean
    }

    /**
     * Any posted ControlRankDetailEvent sends the activity back.
     */
    @Subscribe
    fun ControlRankDetailEvent(event: ControlRankDetailEvent) {
        _mActivity?.onBackPressed()
    }

    /**
     * Built during construction, before init, with a handler that routes socket events back to
     * this fragment.
     */
    var kingClient: NewKingClient = NewKingClient(
        GameUtils.GAME_HOST,
        GameUtils.GAME_PORT_READY,
        KingClientHandler(this)
    )

    /**
     * Unregisters from EventBus, closes the socket, drops the battle fragment and dismisses any
     * snackbar before the base teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        kingClient?.cancelConnect()
        mConfrontationFragment = null
        SnackbarUtils.dismiss()
        super.onDestroy()
    }
}
