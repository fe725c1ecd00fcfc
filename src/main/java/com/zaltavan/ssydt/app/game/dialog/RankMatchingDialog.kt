/*
 * Shows the six-seat matchmaking panel and a running timer on the submit button.
 * setUserHeader(MatchingUserInfoBean) lays out the full roster and starts the timer once.
 * setUserHeader(ReadyUserBean) adds single arrivals using the counters that the roster call leaves
 * behind. A roster that arrives before onCreateView is kept in mMatchingUserInfoBean and replayed
 * once the seat views exist. dismiss() clears the timer flag and removes the runnable so the next
 * show starts counting from zero.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.common.base.CPCallBack
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.widget.UserMatchingView

class RankMatchingDialog(mContext: Context, var callBack: CPCallBack) : BaseDialog<RankMatchingDialog>(mContext) {

    /**
     * Holds the last roster so onCreateView can apply it after a call that came before the views
     * existed.
     */
    var mMatchingUserInfoBean: MatchingUserInfoBean? = null
    var mHandler: Handler = Handler()
    /**
     * Stays true until the timer has been posted, so later roster updates do not start a second
     * timer; dismiss() sets it back to true.
     */
    var needPost: Boolean = true
    var mRunnable: Runnable? = null
    var btnSubmit: Button? = null
    var mView1: UserMatchingView? = null
    var mView2: UserMatchingView? = null
    var mView3: UserMatchingView? = null
    var mView4: UserMatchingView? = null
    var mView5: UserMatchingView? = null
    var mView6: UserMatchingView? = null
    /**
     * Seat counters: userNumber feeds the "n/6" label, and team1Number and team2Number are the
     * next free seat offsets within each team.
     */
    var userNumber: Int = 0
    var team1Number: Int = 0
    var team2Number: Int = 0


    fun setUserHeader(mMatchingUserInfoBean: MatchingUserInfoBean?) {
        this.mMatchingUserInfoBean = mMatchingUserInfoBean
        // Before onCreateView the seat views are null, so the method only stores the bean and
        // waits for the replay.
        if (mView1 == null || mMatchingUserInfoBean == null) return
        if (needPost) {
            needPost = false
            var timer = 0
            // Counts matching seconds on the submit button, once per second
            mRunnable = Runnable {
                // The timer is a local captured by this runnable, so every restart after dismiss
                // begins at zero; for example, timer 75 shows "01:15".
                timer++
                btnSubmit?.text = "%02d:%02d".format(timer / 60, timer % 60)
                mRunnable?.let { mHandler.postDelayed(it, 1000) }
            }
            mRunnable?.let { mHandler.post(it) }
        }
        // The counters are reset from the roster sizes, so later single additions continue from
        // the seats already filled.
        userNumber = mMatchingUserInfoBean.team1UserDTO.size + mMatchingUserInfoBean.team2UserDTO.size
        team1Number = mMatchingUserInfoBean.team1UserDTO.size
        team2Number = mMatchingUserInfoBean.team2UserDTO.size
        mView1?.rootView?.findViewById<TextView>(R.id.tv_matching_number)?. run { text = "$userNumber/6" }
        var i = 0
        // Team 1 fills seats from index 0, and team 2 fills seats from index 3 upward.
        for (mUserBean in mMatchingUserInfoBean.team1UserDTO) {
            getUserView(i++)?.setDta(mUserBean)
        }
        var r = 0
        for (mUserBean in mMatchingUserInfoBean.team2UserDTO) {
            getUserView(3 + r++)?.setDta(mUserBean)
        }
    }

    override fun dismiss() {
        needPost = true
        // Removing the callback stops the self-reposting runnable; without it the runnable would
        // keep updating a closed dialog every second.
        mRunnable?.let { mHandler.removeCallbacks(it) }
        super.dismiss()
    }
    /**
     * Adds one ready user to the next free seat of its team (team 1 indexes 0 to 2, team 2 indexes
     * 3 to 5). A user whose team already has three seats filled gets no seat.
     */
    fun setUserHeader(readyUserBean: ReadyUserBean) {
        // The count goes up even when the team is already full and no seat is filled.
        userNumber++
        findViewById<TextView>(R.id.tv_matching_number)?. run { text = "$userNumber/6" }
        if (readyUserBean.teamType == 2) {
            if (team2Number < 3) getUserView(3 + team2Number++)?.setDta(readyUserBean)
        } else if (team1Number < 3) {
            getUserView(team1Number++)?.setDta(readyUserBean)
        }
    }

    /**
     * Maps seat index 0 to 5 onto the six views and gives null for any other index, so callers
     * using ?. skip out-of-range seats.
     */
    private fun getUserView(index: Int): UserMatchingView? {
        return when (index) {
            0 -> {
                mView1
            }
            1 -> {
                mView2
            }
            2 -> {
                mView3
            }
            3 -> {
                mView4
            }
            4 -> {
                mView5
            }
            5 -> {
                mView6
            }
            else -> {
                null
            }
        }
    }

    override fun setUiBeforShow() {
        widthScale(0.88f)
        // Not cancellable, so the dialog closes only through dismiss() called from code.
        setCancelable(false)
    }

    override fun onCreateView(): View {
        val view = View.inflate(context, R.layout.game_dialog_rank_matching, null)
        mView1 = view.findViewById<UserMatchingView>(R.id.layout_user_1)
        mView2 = view.findViewById<UserMatchingView>(R.id.layout_user_2)
        mView3 = view.findViewById<UserMatchingView>(R.id.layout_user_3)
        mView4 = view.findViewById<UserMatchingView>(R.id.layout_user_4)
        mView5 = view.findViewById<UserMatchingView>(R.id.layout_user_5)
        mView6 = view.findViewById<UserMatchingView>(R.id.layout_user_6)
        btnSubmit = view.findViewById(R.id.btn_submit)
        // Replays a roster that arrived before the views were inflated.
        mMatchingUserInfoBean?.let { setUserHeader(it) }
        return view
    }

    fun setNotCancel() {
    }

}
