/*
 * Runs a three-against-three quiz round over a socket connection. NewKingClient2 is started in
 * init and reports back through the NetCallBack overrides, which fill the team headers, the
 * question, its choices and each player's answer. Team and question data can arrive before the
 * views are bound, so teamOneDetail, teamTwoDetail and quetionDetail keep their beans, and init
 * replays them while the oneFirst, twoFirst and quetionFirst flags are still true. Six slots, left
 * 0 to 2 and right 3 to 5, index both the joined team lists and the four per-user view lists. Two
 * Handler runnables drive the countdown bar and seconds label, and a question closes when
 * userAnswered reaches six.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.image.ImageUtil
import com.common.qmui.QMUIProgressBar
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.ChoiceListAdapter
import com.zaltavan.ssydt.app.game.callback.NetCallBack
import com.zaltavan.ssydt.app.game.client.NewKingClient2
import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.GameRestartEvent
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.widget.GameUtils
import com.zaltavan.ssydt.app.game.widget.UserFightHeaderView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class ConfrontationFragment : BaseGameFragment(), NetCallBack {
    var mQuetsionDetailBean: QuetsionDetailBean? = null
    var roomId: Long = 0L
    var currentQuestionId = 0
    /**
     * Progress bar value. mRunnable lowers it by one every 91 ms, so a full run from 100 takes
     * about 9.1 seconds; it then resets to 100 and stops reposting.
     */
    private var mDownNumber = 100
    /**
     * Seconds label value. mTvRunnable lowers it every 1000 ms and shows 0 after ten ticks; the
     * eleventh tick sees -1, resets it to 10, shows 10 and stops.
     */
    private var mTvDownNumber = 10
    /**
     * Count of answers seen for the current question, from fighting or from saved answers in the
     * team data. Reaching 6, all players of both teams, reveals the answer and sets it back to 0.
     */
    var userAnswered = 0
    /**
     * Set by the first accepted click or by a saved answer in choiceDetail; while true, further
     * clicks send nothing.
     */
    private var answered = false
    var mRunnable: Runnable? = null
    var mTvRunnable: Runnable? = null
    private var mHandler = Handler()
    /**
     * Players of each team in slot order, filled by the team callbacks only while the list does
     * not hold three. fighting joins both lists to map a user id to a slot from 0 to 5.
     */
    var teamOneHeader: MutableList<ConfrontationTeamBean.UserListBean> = ArrayList()
    var teamTwoHeader: MutableList<ConfrontationTeamBean.UserListBean> = ArrayList()
    var mFightingList: MutableList<FightingBean> = ArrayList()
    var currentQuetsionNumber = 0
    /**
     * Current user's saved answer index taken from the team data, or -1 for none; choiceDetail
     * consumes it.
     */
    var userIsAnswer = -1
    /**
     * Per-slot views filled by getView in include order, so index 0 to 5 matches the slot index
     * used by the team lists.
     */
    var titleImgList: MutableList<ImageView> = ArrayList()
    var headerImgList: MutableList<ImageView> = ArrayList()
    var infoImgList: MutableList<ImageView> = ArrayList()
    var userScoreList: MutableList<TextView> = ArrayList()
    /**
     * Last team beans received, kept so init can draw them if they arrived before the views
     * existed.
     */
    var teamOne: ConfrontationTeamBean? = null
    var teamTwo: ConfrontationTeamBean? = null
    //断线后无法获取数据
    var oneFirst = true
    /**
     * Like oneFirst, these stay true until the matching callback finds bound views; init replays a
     * cached bean only while its flag is true.
     */
    var twoFirst = true
    var quetionFirst = true

    companion object {
        fun newInstance(): ConfrontationFragment = ConfrontationFragment()
    }

    /**
     * Called when the connection drops. The answer count is reset and the same client is started
     * again, so the team and question callbacks arrive afresh and rebuild the count.
     */
    override fun channelInactive() {
        userAnswered = 0
        kingClient.start()
    }

    /**
     * Created with this fragment as its callback, so every server message lands in the override
     * methods of this class.
     */
    var kingClient: NewKingClient2 = NewKingClient2(GameUtils.GAME_HOST,
            GameUtils.GAME_PORT_FIGHT, this)

    /**
     * Restart event from EventBus, handled like a dropped connection; it is received only between
     * the register in init and the unregister in onDestroy.
     */
    @Subscribe
    @Throws(Exception::class)
    fun GameRestartEvent(event: GameRestartEvent) {
        userAnswered = 0
        kingClient.start()
    }


    override fun init() {
        EventBus.getDefault().register(this)
        // The client starts before the views are wired, so callbacks may run while the view lists
        // are still empty; that is why their beans are cached.
        kingClient.start()
        // Each tick lowers the label and reposts itself a second later; the tick after 0 resets to
        // 10 without reposting, so the chain ends on its own. quetionDetail is what starts it.
        mTvRunnable = Runnable {
            mTvDownNumber -= 1
            if (mTvDownNumber < 0) {
                mTvDownNumber = 10
            } else {
                mTvRunnable?.let {
                    mHandler.postDelayed(it, 1000)
                }
            }
            view?.findViewById<TextView>(R.id.tv_pk_time)?.text =
                    (mTvDownNumber).toString()
        }

        // Same pattern for the bar: at 91 ms per step the value falls from 100 to 0 in 100 ticks,
        // then is set back to 100 and not reposted.
        mRunnable = Runnable {
            mDownNumber -= 1
            if (mDownNumber <= 0) {
                mDownNumber = 100
            } else {
                mRunnable?.let {
                    mHandler.postDelayed(it, 91)
                }
            }
            view?.findViewById<QMUIProgressBar>(R.id.game_bar_time)?.setProgress(mDownNumber, false)
        }
        view!!.findViewById<QMUIProgressBar>(R.id.game_bar_time).setStrokeRoundCap(true)


        // Only the first click per question counts: answered gates it, and the position must be in
        // range and not yet selected. The last argument, currentQuetsionNumber - 1, equals the
        // server's questionNum because quetionDetail stores questionNum + 1.
        mAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                if (!answered) {
                    if (mAdapter.data.size > position && !mAdapter.data[position].isSelect) {
                        answered = true
                        kingClient.sendMessage(roomId, currentQuestionId, position, currentQuetsionNumber - 1)
                        mAdapter.data[position].isSelect = true
                        mAdapter.notifyDataSetChanged()
                    }
                }

            }
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(_mActivity)
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter

        // Cleared before refilling so a second init does not append six more views and shift every
        // slot index.
        titleImgList.clear()
        headerImgList.clear()
        infoImgList.clear()
        userScoreList.clear()
        getView(view!!.findViewById<View>(R.id.include_user_1))
        getView(view!!.findViewById<View>(R.id.include_user_2))
        getView(view!!.findViewById<View>(R.id.include_user_3))
        getView(view!!.findViewById<View>(R.id.include_user_4))
        getView(view!!.findViewById<View>(R.id.include_user_5))
        getView(view!!.findViewById<View>(R.id.include_user_6))

        // Replays beans that arrived while the view lists were empty; each callback clears its own
        // flag once it draws.
        if (oneFirst) {
            teamOne?.let {
                teamOneDetail(it)
            }
        }
        if (twoFirst) {
            teamTwo?.let {
                teamTwoDetail(it)
            }
        }
        if (quetionFirst) {
            mQuetsionDetailBean?.let {
                quetionDetail(it)
            }
        }
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_confrontation
    }

    var mAdapter = ChoiceListAdapter()
    override fun getData() {

    }


    /**
     * Handles one player's answer. The team lists are joined, team one first, so the matching
     * index is the slot: below 3 updates the left header and team one's total, otherwise the right
     * header at index - 3 and team two's total. A total only grows when its text is not empty; for
     * example, a text of 20 and a score of 10 shows 30.
     */
    override fun fighting(mFightingBean: FightingBean) {
        mFightingList.add(mFightingBean)
        userAnswered += 1
        val mUserList1: MutableList<ConfrontationTeamBean.UserListBean> = mutableListOf()
        mUserList1.addAll(teamOneHeader)
        mUserList1.addAll(teamTwoHeader)

        mUserList1.forEachIndexed { index, mUserListBean ->
            if (mFightingBean.userId == mUserListBean.userId) {
                //我们是左边1 2 3，右边:4 5 6
                if (index < 3) {
                    view?.findViewById<UserFightHeaderView>(R.id.userFightLeft)?.setUserAnswer(mFightingBean.userAnswer.toInt(), index)
                    //当前队伍总分
                    val oldScore: Int
                    if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_team_one_score).text.toString())) {
                        oldScore = view!!.findViewById<TextView>(R.id.tv_team_one_score).text.toString().toInt()
                        view!!.findViewById<TextView>(R.id.tv_team_one_score).text = (oldScore + mFightingBean.score.toInt()).toString()
                    }
                } else {
                    view?.findViewById<UserFightHeaderView>(R.id.userFightRight)?.setUserAnswer(mFightingBean.userAnswer.toInt(), index - 3)
                    //当前队伍总分
                    val oldScore: Int
                    if (!TextUtils.isEmpty(view!!.findViewById<TextView>(R.id.tv_team_two_score).text.toString())) {
                        oldScore = view!!.findViewById<TextView>(R.id.tv_team_two_score).text.toString().toInt()
                        view!!.findViewById<TextView>(R.id.tv_team_two_score).text = (oldScore + mFightingBean.score.toInt()).toString()
                    }
                }
                // The slot shows "+" and the score, with the yes icon only when the score is above
                // zero.
                userScoreList[index].text = "+" + mFightingBean.score
                infoImgList[index].setImageResource(if (mFightingBean.score.toInt() > 0) R.mipmap.game_fight_user_yes else R.mipmap.game_fight_user_no)
            }
        }

        // Six answers close the question: the correct choice gets its own index as answerPosition,
        // both timers stop, and the score panel replaces the question text.
        if (userAnswered == 6) {
            for ((index, mChoiceListBean) in mAdapter.data.withIndex()) {
                if (mChoiceListBean.isTrue == 1) {
                    mAdapter.data[index].answerPosition = index
                    mAdapter.notifyDataSetChanged()
                }
            }
            mRunnable?.let {
                mHandler.removeCallbacks(it)
            }
            mTvRunnable?.let {
                mHandler.removeCallbacks(it)
            }

            view!!.findViewById<UserFightHeaderView>(R.id.userFightLeft).visibility = View.VISIBLE
            view!!.findViewById<UserFightHeaderView>(R.id.userFightRight).visibility = View.VISIBLE
            userAnswered = 0
            mFightingList.clear()
            view?.findViewById<ScrollView>(R.id.sv_quetion_detail)?.visibility = View.GONE
            view?.findViewById<FrameLayout>(R.id.ll_user_score)?.visibility = View.VISIBLE
            view?.findViewById<SuperTextView>(R.id.tv_question_num)?.text = GameUtils.numberToString(currentQuetsionNumber)
        }
    }

    override fun choiceDetail(mChoiceList: List<ChoiceListBean>) {
        // The user's saved answer for this question, taken from the team data, is shown selected
        // and locks further clicks. userIsAnswer must be a valid index into mChoiceList, and is
        // used once, as it belongs to this question only.
        if (userIsAnswer != -1) {
            answered = true
            mChoiceList[userIsAnswer].isSelect = true
            userIsAnswer = -1
        } else {
            answered = false
        }
        mAdapter?.setNewData(mChoiceList)
    }

    override fun quetionDetail(mQuetsionDetailBean: QuetsionDetailBean) {
        userAnswered = 0
        // One-based number for display; for example, questionNum 0 becomes 1, which numberToString
        // later shows.
        currentQuetsionNumber = mQuetsionDetailBean.questionNum + 1
        this.mQuetsionDetailBean = mQuetsionDetailBean
        roomId = mQuetsionDetailBean.roomId
        currentQuestionId = mQuetsionDetailBean.questionId
        // Views are drawn only if bound; otherwise quetionFirst stays true and init replays the
        // stored bean.
        if (view?.findViewById<SuperTextView>(R.id.tv_quetion_detail) != null) {
            quetionFirst = false
            view?.findViewById<ScrollView>(R.id.sv_quetion_detail)?.visibility = View.VISIBLE
            view?.findViewById<SuperTextView>(R.id.tv_quetion_detail)?.text = mQuetsionDetailBean.title
            view?.findViewById<FrameLayout>(R.id.ll_user_score)?.visibility = View.GONE
            view?.findViewById<UserFightHeaderView>(R.id.userFightLeft)?.cleanUserHeader()
            view?.findViewById<UserFightHeaderView>(R.id.userFightLeft)?.visibility = View.INVISIBLE
            view?.findViewById<UserFightHeaderView>(R.id.userFightRight)?.cleanUserHeader()
            view?.findViewById<UserFightHeaderView>(R.id.userFightRight)?.visibility = View.INVISIBLE


            //倒计时
            mDownNumber = 100

            mTvDownNumber = 10
            view?.findViewById<QMUIProgressBar>(R.id.game_bar_time)?.setProgress(mDownNumber, false)
            view?.findViewById<TextView>(R.id.tv_pk_time)?.text = (mTvDownNumber).toString()


            // Pending runnables are removed before posting, so a new question never runs two
            // chains of the same timer, which would count down twice as fast.
            mRunnable?.let {
                mHandler.removeCallbacks(it)
            }
            mTvRunnable?.let {
                mHandler.removeCallbacks(it)
            }

            mRunnable?.let {
                mHandler.postDelayed(it, 91)
            }
            mTvRunnable?.let {
                mHandler.postDelayed(it, 1000)
            }
            // Clears each slot's result icon and score text; size walks userScoreList in step with
            // infoImgList.
            var size = 0
            infoImgList.forEach {
                it.setImageDrawable(null)
                userScoreList[size].text = ""
                size += 1
            }
        }
    }

    /**
     * Appends one include's views to each of the four lists, so the order of calls fixes the slot
     * index.
     */
    fun getView(mView: View) {
        val mTextView = mView.findViewById<TextView>(R.id.tv_user_score)
        val titleImg = mView.findViewById<ImageView>(R.id.iv_user_title)
        val headerImg = mView.findViewById<ImageView>(R.id.iv_user_header)
        val inFoImg = mView.findViewById<ImageView>(R.id.iv_user_info)
        userScoreList.add(mTextView)
        titleImgList.add(titleImg)
        headerImgList.add(headerImg)
        infoImgList.add(inFoImg)
    }

    /**
     * Draws team one into slots 0 to 2. An empty headerImgList means init has not bound the views
     * yet, so only the bean is kept and oneFirst stays true.
     */
    override fun teamOneDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
        teamOne = mConfrontationTeamBean
        //判断是否能获取到绑定的控件（断线重连后获取不到）
        if (headerImgList.size != 0) {
            oneFirst = false
            if (teamOneHeader.size != 3) {
                teamOneHeader.clear()
                teamOneHeader.addAll(mConfrontationTeamBean.userList)
            }
            view?.findViewById<TextView>(R.id.tv_team_one_score)?.text = mConfrontationTeamBean.teamScore.toString()

            val mStringList = mutableListOf<String>()
            // For each player: remember the current user's saved answer for choiceDetail, load the
            // avatar and frame only into slots still without a drawable so repeated updates do not
            // reload them, and count players who already answered this question.
            mConfrontationTeamBean.userList.forEachIndexed { index, mUserListBean ->
                if (GameUtils.getUserID() == mUserListBean.getUserId()) {
                    userIsAnswer = mUserListBean.currentQuestionUserAnswer
                }
                //头像
                val frameImg = mUserListBean.userImg
                mStringList.add(frameImg)
                if (headerImgList[index]?.drawable == null) {
                    headerImgList[index]?.let {
                        Glide.with(_mActivity).load(mUserListBean.userImg).into(it)
                    }
                }
                if (titleImgList[index]?.drawable == null) {
                    titleImgList[index]?.let {
                        ImageUtil.loadImage(mUserListBean.frameImg, it, R.mipmap.game_frame_default)
                    }
                }
                if (mUserListBean.currentQuestionUserAnswer != -1) {
                    userAnswered += 1
                    // Reaching six here, for example after reconnecting to a question everyone has
                    // answered, reveals the answer and shows the score panel as fighting does.
                    if (userAnswered == 6) {
                        for ((index, mChoiceListBean) in mAdapter.data.withIndex()) {
                            if (mChoiceListBean.isTrue == 1) {
                                mAdapter.data[index].answerPosition = index
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        userAnswered = 0
                        view?.findViewById<ScrollView>(R.id.sv_quetion_detail)?.visibility = View.GONE
                        view?.findViewById<FrameLayout>(R.id.ll_user_score)?.visibility = View.VISIBLE
                        view?.findViewById<SuperTextView>(R.id.tv_question_num)?.text = GameUtils.numberToString(currentQuetsionNumber)
                    }

                }
            }
            // The avatar urls go to the left header view in slot order.
            view?.findViewById<UserFightHeaderView>(R.id.userFightLeft)?.setUserHeaderData(mStringList as ArrayList<String>)
        }
    }

    /**
     * Same steps as teamOneDetail for team two: slots 3 to 5 through index + 3, the right header
     * and team two's score. userAnswered keeps counting from where team one left it, so both teams
     * together reach six.
     */
    override fun teamTwoDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
        teamTwo = mConfrontationTeamBean
        if (headerImgList.size != 0) {
            twoFirst = false
            if (teamTwoHeader.size != 3) {
                teamTwoHeader.clear()
                teamTwoHeader.addAll(mConfrontationTeamBean.userList)
            }
            view?.findViewById<TextView>(R.id.tv_team_two_score)?.text = mConfrontationTeamBean.teamScore.toString()

            val mStringList = mutableListOf<String>()
            mConfrontationTeamBean.userList.forEachIndexed { index, mUserListBean ->
                if (GameUtils.getUserID() == mUserListBean.getUserId()) {
                    userIsAnswer = mUserListBean.currentQuestionUserAnswer
                }
                //头像
                val frameImg = mUserListBean.userImg
                mStringList.add(frameImg)
                if (headerImgList[index + 3]?.drawable == null) {
                    headerImgList[index + 3]?.let {
                        Glide.with(_mActivity).load(mUserListBean.userImg).into(it)
                    }
                }
                if (titleImgList[index + 3]?.drawable == null) {
                    titleImgList[index + 3]?.let {
                        ImageUtil.loadImage(mUserListBean.frameImg, it, R.mipmap.game_frame_default)
                    }
                }
                if (mUserListBean.currentQuestionUserAnswer != -1) {
                    userAnswered += 1
                    if (userAnswered == 6) {
                        for ((index, mChoiceListBean) in mAdapter.data.withIndex()) {
                            if (mChoiceListBean.isTrue == 1) {
                                mAdapter.data[index].answerPosition = index
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        userAnswered = 0
                        view?.findViewById<ScrollView>(R.id.sv_quetion_detail)?.visibility = View.GONE
                        view?.findViewById<FrameLayout>(R.id.ll_user_score)?.visibility = View.VISIBLE
                        view?.findViewById<SuperTextView>(R.id.tv_question_num)?.text = GameUtils.numberToString(currentQuetsionNumber)
                    }
                }
            }
            view?.findViewById<UserFightHeaderView>(R.id.userFightRight)?.setUserHeaderData(mStringList as ArrayList<String>)
        }
    }

    /**
     * Returning true consumes the back press, so the player cannot leave the match this way.
     */
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun GameReadyUser(readyUserBean: ReadyUserBean) {

    }

    /**
     * The connection is closed before the report fragment replaces this one.
     */
    override fun GameOver() {
        kingClient?.cancelConnect()
        startWithPop(GameReportFragment.newInstance())
    }

    /**
     * A ready message for a new match hands control to the activity's back handling.
     */
    override fun GameReady(matchingUserInfoBean: MatchingUserInfoBean) {
        _mActivity?.onBackPressed()
    }

    /**
     * The normal-close flag is set first. Both timers are then removed so no runnable touches the
     * view after destroy, the client is closed, and the EventBus registration from init is undone.
     */
    override fun onDestroy() {
        GameUtils.IS_NORMAL_CLOSE = true
        mRunnable?.let {
            mHandler.removeCallbacks(it)
        }
        mTvRunnable?.let {
            mHandler.removeCallbacks(it)
        }
        kingClient.cancelConnect()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
