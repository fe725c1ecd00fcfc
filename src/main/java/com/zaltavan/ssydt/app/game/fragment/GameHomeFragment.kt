/*
 * Game home screen. It fills the user name, avatar and diamond balance from the cached user once
 * the enter animation ends. After that it refills them on each resume, on becoming visible again,
 * and on SignInSuccessEvent. Every refill also requests rank info, and the success callback
 * overwrites the cached balance with the server value. A getUpHold callback instead blocks the
 * rank button and makes it show a message. The fragment registers with EventBus in init and
 * unregisters in onDestroy.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils

import com.common.common.UserDataUtil
import com.common.http.retrofit.HttpResult
import com.common.widget.SnackbarUtils
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.dialog.GameRuleDialog
import com.zaltavan.ssydt.app.game.dialog.SignInDialog
import com.zaltavan.ssydt.app.game.event.SignInSuccessEvent
import com.zaltavan.ssydt.app.game.model.api.RankInfoBean
import com.zaltavan.ssydt.app.game.widget.GameUtils

import kotlinx.android.synthetic.main.fragment_game_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GameHomeFragment : BaseGameFragment(), GameCallBack.Season {

    /**
     * Stops onResume from refreshing until onEnterAnimationEnd has done the first fill; after
     * that, onResume handles every refresh.
     */
    private var isFirst: Boolean = true

    var mGameController: GameController = GameController()
    var mRankInfoBean: RankInfoBean? = null

    /**
     * Set by getUpHold and cleared by getRankInfoSuccess; while it is true, the rank button only
     * shows upHoladMessage.
     */
    var upHolad: Boolean = false
    var upHoladMessage: String = ""


    override fun init() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        tvRank.setOnClickListener {
            if (upHolad) {
                SnackbarUtils.GameShort(_mActivity, upHoladMessage)
                return@setOnClickListener
            }
            if (mRankInfoBean != null) {
                start(RankDetailFragment.newInstance())
            } else {
                // With no rank data yet, a tap re-requests it and shows an error toast, so the
                // user has to tap again once the data arrives.
                mGameController.getRankInfo(this)
                SnackbarUtils.GameShort(_mActivity, "未知错误,稍后再试!")
            }
        }

        tvFriend.setOnClickListener {
            start(GameReportFragment.newInstance())
        }

        ivClose.setOnClickListener {
            _mActivity.finish()
        }


        ivGameRule.setOnClickListener {
            GameRuleDialog(_mActivity).show()
        }

        tvMyTask.setOnClickListener {
            SignInDialog(_mActivity).show()
        }

        iv_shop.setOnClickListener {
            start(ShoppingFragment.newInstance())
        }

        ivRank.setOnClickListener {
            start(GameRankFragment.newInstance())
        }

        ivMyGoods.setOnClickListener {
            start(MyGoodsFragment.newInstance(0))
        }

        user_view.setOnClickListener {
            val userID = GameUtils.getUserID()
            start(UserRankDetailFragment.newInstance(userID))
        }


    }

    override fun onResume() {
        super.onResume()
        if (isFirst)
            return
        val user = UserDataUtil.getUserInfo()
        user?.apply {
            val head = imageUrl
            val name = nickname
            val frame = frameImg
            // An empty nickname shows a placeholder label; any other name is parsed as HTML.
            tvMineUserName?.text = if (TextUtils.isEmpty(name)) "未设置" else Html.fromHtml(name)
            user_view?.apply {
                setUserHeader(head, frame)
            }

            user_money?.setMoney(diamondCount)

        }
        mGameController.getRankInfo(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Reuses onResume so that showing the hidden fragment again refreshes the same way,
            // with the same isFirst check.
            onResume()
        }
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        if (!isFirst)
            return
        isFirst = false
        val user = UserDataUtil.getUserInfo()

        user?.apply {
            val head = imageUrl
            val name = nickname
            val frame = frameImg
            tvMineUserName?.text = if (TextUtils.isEmpty(name)) "未设置" else Html.fromHtml(name)
            user_view?.apply {
                setUserHeader(head, frame)
            }

            user_money?.setMoney(diamondCount)

        }
        mGameController.getRankInfo(this)

    }

    /**
     * 领取奖励
     * 然后刷新余额
     */
    @Subscribe
    fun SignInSuccessEvent(eventBus: SignInSuccessEvent) {


        // Rereads the cached user that SignInDialog has just credited, then fetches rank info,
        // whose balance replaces that credit.
        onResume()
    }

    override fun bindLayout(): Int {
        return R.layout.fragment_game_home
    }

    override fun getData() {
    }


    override fun getRankInfoSuccess(data: RankInfoBean) {
        upHolad = false
        mRankInfoBean = data
        val userInfo = UserDataUtil.getUserInfo()
        // The server balance replaces the local one, including any sign-in reward that was added
        // locally.
        userInfo?.diamondCount = data.results.userDiamondCount
        UserDataUtil.updateUserInfo(userInfo)
        user_money?.setMoney(userInfo!!.diamondCount)
    }

    override fun getRankInfoFailed() {

    }

    override fun getUpHold(mHttpResult: HttpResult<Any>) {
        upHolad = true
        upHoladMessage = mHttpResult.message
    }


    override fun onDestroy() {

        // Matches the registration in init so that a destroyed fragment receives no further
        // events.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    companion object {
        fun newInstance(): GameHomeFragment {
            return GameHomeFragment()
        }
    }
}
