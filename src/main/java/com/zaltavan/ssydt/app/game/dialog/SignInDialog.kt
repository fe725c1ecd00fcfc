/*
 * Shows the daily sign-in dialog. Before it is displayed it asks GameController for the task list,
 * and the SignInState callback fills the date range, the grid and the submit button. Tapping
 * submit sends doCard with the activeId from that callback. The doCard callback then credits the
 * reward to the cached user, swaps this dialog for SignInSuccessDialog and posts
 * SignInSuccessEvent.
 */
package com.zaltavan.ssydt.app.game.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.common.common.UserDataUtil
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.SignInAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.event.SignInSuccessEvent
import com.zaltavan.ssydt.app.game.model.SignInBean
import com.zaltavan.ssydt.utils.ViewUtil

import org.greenrobot.eventbus.EventBus

class SignInDialog : BaseDialog<SignInDialog>, GameCallBack.SignInState {

    var btn_submit: Button? = null
    var tv_task_date: TextView? = null
    var rv_sign_in: RecyclerView? = null

    var mGameController: GameController = GameController()
    var mSignInAdapter: SignInAdapter = SignInAdapter()

    /**
     * Stays null until SignInState runs, so a tap on submit before the task list arrives does
     * nothing.
     */
    var activeId: Int? = null
    /**
     * Taken from today's item; it stays 0 if no item is flagged as today, and then doCard adds
     * nothing.
     */
    var rewardNum: Int = 0


    constructor(mContext: Context) : super(mContext)

    override fun onCreateView(): View {
        val view = View.inflate(context, R.layout.game_dialog_sign_in, null)
        view.findViewById<ImageView>(R.id.iv_dialog_close).setOnClickListener { cancel() }
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_submit?.setOnClickListener {
            activeId?.let {
                mGameController?.doCard(it, this)
            }
        }

        tv_task_date = view.findViewById(R.id.tv_task_date)
        rv_sign_in = view.findViewById(R.id.rv_sign_in)
        ViewUtil.setRecycler(mContext, rv_sign_in, 3)
        rv_sign_in?.setAdapter(mSignInAdapter)
        return view
    }

    override fun setUiBeforShow() {
        widthScale(0.88f)
        mGameController.getTaskList(this)
    }

    override fun SignInState(data: SignInBean) {
        activeId = data.activeId
        tv_task_date?.text = "活动时间：" + data.beginDate + " ~ " + data.endDate
        // If more than one item were flagged as today, the last one would set rewardNum and the
        // button.
        for (item in data.list) {
            if (item.isNowDate == true) {
                rewardNum = item.rewardNum
                // Only signState "01" enables the button; any other code disables it and shows the
                // claimed label.
                btn_submit?.isEnabled = "01" == item.signState
                btn_submit?.text = if ("01" == item.signState) "领取" else "已领取"
            }
        }
        mSignInAdapter.setNewData(data.list)
    }

    /**
     * Callback for a successful doCard request: the reward is added to the cached count, so 120
     * diamonds plus a reward of 5 stores 125.
     */
    override fun doCard() {
        val user = UserDataUtil.getUserInfo()
        var diamondCount = user.diamondCount
        diamondCount += rewardNum
        user.diamondCount = diamondCount
        UserDataUtil.updateUserInfo(user)

        cancel()
        SignInSuccessDialog(mContext, rewardNum).show()
        // GameHomeFragment listens for this event to refresh the balance it shows.
        EventBus.getDefault().post(SignInSuccessEvent())
    }


    override fun fialed(type: Int) {

    }

}
