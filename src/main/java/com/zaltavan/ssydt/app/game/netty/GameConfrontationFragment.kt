/*
 * Runs a team-against-team quiz round driven by a Netty TCP client that arrives serialized in the
 * fragment arguments. init makes this fragment the client's callback and collects six per-player
 * view sets, with slots 0–2 for team one and 3–5 for team two. It then prepares two countdowns on
 * one Handler and replays cached broadcasts from RankUtils. Every network callback posts its work
 * to mHandler, so view changes run on the thread that created the fragment, in arrival order. A
 * question broadcast resets the timers and shows the question; team and fighting broadcasts add to
 * the scores and to userAnswered, and a count of 6 reveals the correct choice and the score panel.
 */
package com.zaltavan.ssydt.app.game.netty

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.common.image.ImageUtil
import com.common.parse.GsonManager
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.ChoiceListAdapter
import com.zaltavan.ssydt.app.game.fragment.BaseGameFragment
import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.GameRestartEvent
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.netty.call.NettyCallBack
import com.zaltavan.ssydt.app.game.widget.GameUtils

import kotlinx.android.synthetic.main.fragment_confrontation.*

import org.greenrobot.eventbus.Subscribe

/**
 * Describe : 对战模式
 */
class GameConfrontationFragment : BaseGameFragment(), NettyCallBack {

    /**
     * Set in init and cleared by GameOver; once it is null, answer clicks send nothing.
     */
    private var mNettyTcpClient: NettyTcpClient? = null
    /**
     * Steps the progress bar down from 100 every 91 ms, about 9.1 seconds per question;
     * mTvRunnable steps the number label down from 10 once per second.
     */
    var mRunnable: Runnable? = null
    var mTvRunnable: Runnable? = null
    /**
     * Holds the server's questionNum plus one, so the value sent back with an answer subtracts one
     * again.
     */
    var currentQuetsionNumber: Int = 0
    /**
     * Counts the answers seen for the current question, from both team broadcasts and Fighting;
     * reaching exactly 6 ends the question on screen, and the count is then reset to 0.
     */
    var userAnswered: Int = 0
    /** 当前题目的question_id */
    var currentQuestionId: Int = 0
    /**
     * Lets each question send at most one answer; set by a click or restored by ChoiceDetail, and
     * cleared by ChoiceDetail when there is no earlier answer.
     */
    private var answered: Boolean = false//是否已经回答  true 回答     false 未回答
    /** 房间号 */
    var roomId: Long = 0L
    /**
     * Progress value in ticks; QuetionDetail resets it to 100 before restarting mRunnable.
     */
    private var mDownNumber = 100
    private var mTvDownNumber = 10
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment; both timers and all callback work share it.
     */
    private var mHandler = Handler()
    //队伍一
    var teamOneHeader: MutableList<ConfrontationTeamBean.UserListBean> = mutableListOf()
    //队伍二
    var teamTwoHeader: MutableList<ConfrontationTeamBean.UserListBean> = mutableListOf()
    /**
     * Collects Fighting broadcasts for the current question and is emptied when the sixth answer
     * arrives.
     */
    var mFightingList: MutableList<FightingBean> = mutableListOf()//成员回答问题的状态   正确 错误
    var userIsAnswer = -1//用户当前题目所选的答案位置   （-1：没回答）
    /**
     * This list and the next three are filled in parallel by getView, so one index names the same
     * player slot in each.
     */
    var titleImgList: MutableList<ImageView> = mutableListOf()//头像框
    var headerImgList: MutableList<ImageView> = mutableListOf()//头像
    var infoImgList: MutableList<ImageView> = mutableListOf()//成员回答问题的状态   正确 错误
    var userScoreList: MutableList<TextView> = mutableListOf()//成员回答问题的得分
    var mAdapter = ChoiceListAdapter()

    override fun bindLayout(): Int {
        return R.layout.fragment_confrontation
    }

    override fun init() {
        //接收NettyClient
        mNettyTcpClient = requireArguments().getSerializable("tag_111") as NettyTcpClient
        // From here on, broadcasts from the shared client are delivered to this fragment.
        mNettyTcpClient?.resetNettyCallBack(this)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter

        /** 队员头像 */
        titleImgList.clear()
        headerImgList.clear()
        infoImgList.clear()
        userScoreList.clear()
        // Call order fixes the slot numbers: include_user_1 becomes index 0 and include_user_6
        // becomes index 5.
        getView(include_user_1)
        getView(include_user_2)
        getView(include_user_3)
        getView(include_user_4)
        getView(include_user_5)
        getView(include_user_6)

        /** 进度条 */
        game_bar_time.setStrokeRoundCap(true)
        // Example: from 10 the ticks show 9 down to 0 and reschedule each time; the eleventh tick
        // reaches -1, resets to 10, shows 10 and stops.
        mTvRunnable = Runnable {
            if (--mTvDownNumber < 0) {
                mTvDownNumber = 10
            } else {
                mTvRunnable?.let { mHandler.postDelayed(it, 1000) }
            }
            tv_pk_time?.text = "$mTvDownNumber"
        }

        // The ticks show 99 down to 1; the hundredth reaches 0, resets to 100, redraws the full
        // bar and stops without rescheduling.
        mRunnable = Runnable {
            if (--mDownNumber <= 0) {
                mDownNumber = 100
            } else {
                mRunnable?.let { mHandler.postDelayed(it, 91) }
            }
            game_bar_time?.setProgress(mDownNumber, false)
        }

        // A click counts only if no answer is recorded yet, the position is inside the list and
        // the choice is not already selected.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (!answered && mAdapter.data.size > position && !(mAdapter.data[position] as ChoiceListBean).isSelect) {
                answered = true
                // Sends currentQuetsionNumber - 1, which gives back the server's own question
                // number.
                mNettyTcpClient?.sendMessage(roomId, currentQuestionId, position, currentQuetsionNumber - 1)
                (mAdapter.data[position] as ChoiceListBean).isSelect = true
                mAdapter.notifyDataSetChanged()
            }
        }
        // Replays broadcasts cached before this screen existed. The team posts are queued before
        // ChoiceDetail, so userIsAnswer is already set when the options are drawn.
        if (!TextUtils.isEmpty(RankUtils.TeamOne)) {
            TeamOneDetail(GsonManager.gsonToBean(RankUtils.TeamOne, ConfrontationTeamBean::class.java))
        }
        if (!TextUtils.isEmpty(RankUtils.TeamTwo)) {
            TeamTwoDetail(GsonManager.gsonToBean(RankUtils.TeamTwo, ConfrontationTeamBean::class.java))
        }
        if (!TextUtils.isEmpty(RankUtils.Quetion)) {
            QuetionDetail(GsonManager.gsonToBean(RankUtils.Quetion, QuetsionDetailBean::class.java))
        }
        if (RankUtils.ChoiceList != null) {
            ChoiceDetail(RankUtils.ChoiceList)
        }
    }

    /**
     * Finds the score text, frame, avatar and status images inside one included player layout and
     * appends them to the four parallel lists.
     */
    fun getView(mView: View) {
        val tvScore = mView.findViewById<TextView>(R.id.tv_user_score)
        val ivTitle = mView.findViewById<ImageView>(R.id.iv_user_title)
        val ivHeader = mView.findViewById<ImageView>(R.id.iv_user_header)
        val ivInfo = mView.findViewById<ImageView>(R.id.iv_user_info)
        userScoreList.add(tvScore)
        titleImgList.add(ivTitle)
        headerImgList.add(ivHeader)
        infoImgList.add(ivInfo)
    }

    /**
     * When delivered, this event discards any answers counted so far.
     */
    @Subscribe
    fun GameRestartEvent(event: GameRestartEvent) {
        userAnswered = 0
    }

    override fun ChannelInactive() {
    }

    /**
     * 队伍一战斗数据广播
     */
    override fun TeamOneDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
        mHandler.post {
            // An empty headerImgList means init has not collected the player views yet, so the
            // broadcast is dropped.
            if (headerImgList.size != 0) {
                // The roster is replaced until it holds three players; Fighting uses its order to
                // map a user id to slots 0–2.
                if (teamOneHeader.size != 3) {
                    teamOneHeader.clear()
                    teamOneHeader.addAll(mConfrontationTeamBean.userList)
                }
                //显示队伍分数
                tv_team_one_score?.text = mConfrontationTeamBean.teamScore.toString()
                //显示队伍头像
                val mImgList = mutableListOf<String>()
                for ((index, bean) in mConfrontationTeamBean.userList.withIndex()) {
                    // Remembers the current user's chosen index so ChoiceDetail can restore the
                    // selection.
                    if (GameUtils.getUserID() == bean.userId) {
                        userIsAnswer = bean.currentQuestionUserAnswer
                    }
                    mImgList.add(bean.userImg)
                    // Avatars and frames load only into empty slots, so repeated broadcasts do not
                    // reload images.
                    if (headerImgList[index]?.drawable == null) {
                        headerImgList[index]?.let {
                            Glide.with(_mActivity).load(bean.userImg).into(it)
                        }
                    }
                    if (titleImgList[index]?.drawable == null) {
                        titleImgList[index]?.let {
                            ImageUtil.loadImage(bean.frameImg, it, R.mipmap.game_frame_default)
                        }
                    }
                    // Every player with an answer other than -1 adds one to the shared count.
                    if (bean.currentQuestionUserAnswer != -1) {
                        userAnswered++
                        if (userAnswered == 6) {
                            // A correct choice is marked by setting its answerPosition to its own
                            // index.
                            for ((index, choice) in mAdapter.data.withIndex()) {
                                if (choice.isTrue == 1) {
                                    (mAdapter.data[index] as ChoiceListBean).answerPosition = index
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                            //隐藏题目，显示得分
                            userAnswered = 0
                            sv_quetion_detail?.visibility = View.GONE
                            ll_user_score?.visibility = View.VISIBLE
                            tv_question_num?.text = GameUtils.numberToString(currentQuetsionNumber)
                        }
                    }
                }
                // The cast holds because mutableListOf builds a java.util.ArrayList on the JVM.
                userFightLeft?.setUserHeaderData(mImgList as ArrayList<String>)
            }
        }
    }

    /**
     * 队伍二战斗数据广播
     */
    override fun TeamTwoDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
        // Works like TeamOneDetail, but writes to slots 3–5 and to the right-hand strip.
        mHandler.post {
            if (headerImgList.size != 0) {
                if (teamTwoHeader.size != 3) {
                    teamTwoHeader.clear()
                    teamTwoHeader.addAll(mConfrontationTeamBean.userList)
                }
                //显示队伍分数
                tv_team_two_score?.text = mConfrontationTeamBean.teamScore.toString()
                //显示队伍头像
                val mImgList = mutableListOf<String>()
                for ((index, bean) in mConfrontationTeamBean.userList.withIndex()) {
                    if (GameUtils.getUserID() == bean.userId) {
                        userIsAnswer = bean.currentQuestionUserAnswer
                    }
                    mImgList.add(bean.userImg)
                    // The offset of 3 maps team two's list positions 0–2 onto view slots 3–5.
                    if (headerImgList[index + 3]?.drawable == null) {
                        headerImgList[index + 3]?.let {
                            Glide.with(_mActivity).load(bean.userImg).into(it)
                        }
                    }
                    if (titleImgList[index + 3]?.drawable == null) {
                        titleImgList[index + 3]?.let {
                            ImageUtil.loadImage(bean.frameImg, it, R.mipmap.game_frame_default)
                        }
                    }
                    if (bean.currentQuestionUserAnswer != -1) {
                        userAnswered++
                        if (userAnswered == 6) {
                            //隐藏题目，显示得分
                            for ((index, choice) in mAdapter.data.withIndex()) {
                                if (choice.isTrue == 1) {
                                    (mAdapter.data[index] as ChoiceListBean).answerPosition = index
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                            userAnswered = 0
                            sv_quetion_detail?.visibility = View.GONE
                            ll_user_score?.visibility = View.VISIBLE
                            tv_question_num?.text = GameUtils.numberToString(currentQuetsionNumber)
                        }
                    }
                }
                userFightRight?.setUserHeaderData(mImgList as ArrayList<String>)
            }
        }
    }

    /**
     * Drops the client, so later clicks send no answer.
     */
    override fun GameOver() {
        mNettyTcpClient = null
    }

    /**
     * 题目广播
     */
    override fun QuetionDetail(mQuetsionDetailBean: QuetsionDetailBean) {
        mHandler.post {
            // Example: questionNum 0 is shown as question 1, and a click sends 0.
            currentQuetsionNumber = mQuetsionDetailBean.questionNum + 1
            roomId = mQuetsionDetailBean.roomId
            currentQuestionId = mQuetsionDetailBean.questionId
            // If the layout views are not present, only the question fields are updated.
            if (tv_quetion_detail != null) {
                sv_quetion_detail?.visibility = View.VISIBLE
                tv_quetion_detail?.text = mQuetsionDetailBean.title
                ll_user_score?.visibility = View.GONE
                // Both team strips are emptied and hidden until the sixth answer arrives in
                // Fighting.
                userFightLeft?.cleanUserHeader()
                userFightLeft?.visibility = View.INVISIBLE
                userFightRight?.cleanUserHeader()
                userFightRight?.visibility = View.INVISIBLE
                mDownNumber = 100
                mTvDownNumber = 10
                game_bar_time?.setProgress(mDownNumber, false)
                tv_pk_time?.text = "$mTvDownNumber"

                // Pending ticks are removed before reposting, so a countdown still running from
                // the previous question does not run twice.
                mRunnable?.let { mHandler.removeCallbacks(it) }
                mTvRunnable?.let { mHandler.removeCallbacks(it) }
                mRunnable?.let { mHandler.postDelayed(it, 91) }
                mTvRunnable?.let { mHandler.postDelayed(it, 1000) }
                // Clears every player's right/wrong mark and score text for the new question.
                for ((index, image) in infoImgList.withIndex()) {
                    image.setImageDrawable(null)
                    userScoreList[index].text = ""
                }
            }
        }
    }

    override fun RoomDetail(matchingUserInfoBean: MatchingUserInfoBean) {
        // A room broadcast leaves this screen, on the main thread. pop() bypasses
        // onBackPressedSupport, which consumes back presses.
        mHandler.post { pop() }
    }

    /**
     * 选项广播
     */
    override fun ChoiceDetail(mChoiceList: List<ChoiceListBean>) {
        mHandler.post {
            // Writes the received options as JSON to standard output.
            System.out.println("123456 ${ GsonManager.beanToGson(mChoiceList)}")
            // userIsAnswer comes from the current user's entry in a team broadcast. A value other
            // than -1 is an index into mChoiceList, so the earlier selection is restored and
            // further clicks are locked. It is used once, as it belongs to this question only.
            if (userIsAnswer != -1) {
                answered = true
                mChoiceList[userIsAnswer].isSelect = true
                userIsAnswer = -1
            } else {
                answered = false
            }
            // Replaces the adapter's data with the new options, including any restored selection.
            mAdapter?.setNewData(mChoiceList)
        }
    }

    /**
     * 准备用户广播
     */
    override fun GameReadyUser(readyUserBean: ReadyUserBean) {
    }

    /**
     * 战斗广播
     */
    override fun Fighting(mFightingBean: FightingBean) {
        // Each fighting broadcast counts as one answer toward the six that end the question.
        mHandler.post {
            mFightingList.add(mFightingBean)
            userAnswered++
            val newList = mutableListOf<ConfrontationTeamBean.UserListBean>()
            // Joins the rosters in slot order, so 0–2 are team one and 3–5 are team two, matching
            // the view lists.
            newList.addAll(teamOneHeader)
            newList.addAll(teamTwoHeader)
            for ((index, newValue) in newList.withIndex()) {
                if (mFightingBean.userId == newValue.userId) {
                    if (index < 3) {
                        userFightLeft?.setUserAnswer(mFightingBean.userAnswer.toInt(), index)
                        // Adds the answer's score to the team total on screen; an empty label is
                        // left alone, and text that is not a number makes toInt throw.
                        if (!TextUtils.isEmpty(tv_team_one_score.text.toString())) {
                            tv_team_one_score.text = "${tv_team_one_score.text.toString().toInt() + mFightingBean.score.toInt()}"
                        }
                    } else {
                        userFightRight?.setUserAnswer(mFightingBean.userAnswer.toInt(), index - 3)
                        if (!TextUtils.isEmpty(tv_team_two_score.text.toString())) {
                            tv_team_two_score.text = "${tv_team_two_score.text.toString().toInt() + mFightingBean.score.toInt()}"
                        }
                    }
                    // Shows the gained score next to the player, for example "+10".
                    userScoreList[index].text = "+${mFightingBean.score}"
                    infoImgList[index].setImageResource(
                            if (mFightingBean.score.toInt() > 0) {
                                R.mipmap.game_fight_user_yes
                            } else {
                                R.mipmap.game_fight_user_no
                            }
                    )
                }
            }
            //拿到第六个人回答完

            if (userAnswered == 6) {

                // Reveals the correct option once all six answers have arrived.
                for ((index, choice) in mAdapter.data.withIndex()) {
                    if (choice.isTrue == 1) {
                        (mAdapter.data[index] as ChoiceListBean).answerPosition = index
                        mAdapter.notifyDataSetChanged()
                    }
                }


                // Stops both countdowns so they freeze when the question ends.
                mRunnable?.let { mHandler.removeCallbacks(it) }
                mTvRunnable?.let { mHandler.removeCallbacks(it) }
                // Shows the strips that QuetionDetail hid, now holding the answers set above.
                userFightLeft.visibility = View.VISIBLE
                userFightRight.visibility = View.VISIBLE
                //隐藏题目，显示得分

                userAnswered = 0
                mFightingList.clear()
                sv_quetion_detail?.visibility = View.GONE
                ll_user_score?.visibility = View.VISIBLE
                tv_question_num?.text = GameUtils.numberToString(currentQuetsionNumber)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getData() {
    }

    /**
     * Returning true consumes the back press, so the user cannot leave this screen with the back
     * key.
     */
    override fun onBackPressedSupport(): Boolean {
        return true
    }

    companion object {

        /**
         * Stores the client under the same key that init reads back and casts.
         */
        fun newInstance(mNettyTcpClient: NettyTcpClient?): GameConfrontationFragment {
            val fragment = GameConfrontationFragment()
            val bundle = Bundle()
            bundle.putSerializable("tag_111", mNettyTcpClient)
            fragment.arguments = bundle
            return fragment
        }
    }
}
