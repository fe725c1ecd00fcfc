/*
 * Screen for unlocking the question bank by getting friends to help. getData loads unlock info,
 * and getUnLockInfoSuccess stores it and switches the view between an invite state, with help
 * progress and a countdown, and a finished result. The share button may post the unlock, then
 * shares a WeChat mini program page carrying the user id. When the countdown ends, onFinish loads
 * the data again and the screen redraws.
 */
package com.zaltavan.ssydt.app.action.view

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Html
import android.view.View

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.common.base.BaseActivity
import com.common.common.CommonGlobal
import com.common.http.URLHelper
import com.common.utils.ToastUtil
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.action.callback.UnLockInfoCallBack
import com.zaltavan.ssydt.app.action.controller.ActionController
import com.zaltavan.ssydt.dialog.WechatShareDialog
import com.zaltavan.ssydt.model.UnLockInfoEntity
import com.zaltavan.ssydt.widget.UnlockTimeView
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_unlock.*

class UnLockActivity : BaseActivity(), UnLockInfoCallBack, UnlockTimeView.OnFinishListener {

    companion object {
        /**
         * Starts the screen with no extras; the user id is read from URLHelper in initView.
         */
        fun launch(context: Context) =
            context.startActivity(Intent(context, UnLockActivity::class.java))
    }

    // Lets the anonymous share listener pass this activity to WechatShareDialog, since plain this
    // there means the listener.
    val instance: UnLockActivity by lazy {
        this
    }
    private val mActionController = ActionController()
    // Null until the first load succeeds, so share clicks do nothing before then.
    private var mUnLockInfo: UnLockInfoEntity? = null
    // Goes into the mini program path; a null id is written into it as the text null.
    private var mUserId: String? = null
    private var mDialog: WechatShareDialog? = null

    override fun bindLayout(): Int {
        return R.layout.activity_unlock
    }

    override fun initView(savedInstanceState: Bundle?) {

        MobclickAgent.onEvent(this, "a_home_mudoQuestionBank_activityPage")
        mUserId = URLHelper.getUserLoginId()
        // A finished countdown calls onFinish, which reloads the unlock info.
        timeView.setOnFinishListener(this)
        tvShare.setOnClickListener {
            if (mUnLockInfo != null) {
                // The unlock is posted only when status is "0" or isSuccess is 4. Sharing starts
                // at once either way and does not wait for the post to return.
                if (mUnLockInfo!!.status == "0" || mUnLockInfo!!.isSuccess == 4) {
                    mActionController.postUnLock(this)
                }
                shareMiniProject()
            }
        }
    }

    override fun getData() {
        mActionController.getUnLockInfo(this)
    }

    override fun onDestroy() {
        timeView.onDestroy()
        if (mDialog != null) {
            mDialog = null
        }
        super.onDestroy()
    }


    override fun getUnLockInfoSuccess(data: UnLockInfoEntity) {

        mUnLockInfo = data
        // isSuccess 0 or 3 shows the invite state; any other value shows the finished result.
        if (data.isSuccess == 0 || data.isSuccess == 3) {

            // Status "0" hides the countdown and shows the invite prompt as title; any other
            // status shows helpNum steps and starts the countdown from timeLeft.
            if (data.status == "0") {
                tvShare.text = "立即邀请好友助力"
                timeView.visibility = View.GONE
                tvActionTitle.text = "立即邀请好友助力"
                tvActionTitle.visibility = View.VISIBLE
            } else {
                stepsView.setCurrentStep(data.helpNum)
                timeView.visibility = View.VISIBLE
                timeView.onStart(data.timeLeft)
                tvShare.text = "立即邀请好友助力"
                tvActionTitle.text = ""
                tvActionTitle.visibility = View.GONE
            }
        } else {
            tvActionTitle.visibility = View.VISIBLE
            // Day 0 shows the failure text; otherwise the day count is shown in colour, for
            // example day 7 gives the success text with 7 highlighted.
            if (data.day == 0) {
                tvActionTitle.text = "很遗憾，您未能解锁题库"
            } else {
                tvActionTitle.text =
                    Html.fromHtml("本次助力结束，恭喜您解锁题库 <font color='#FD4A6C'>${data.day}</font> 天")
            }
            tvShare.text = "再次邀请好友助力"
            stepsView.setCurrentStep(data.helpNum)
            timeView.visibility = View.GONE
        }

    }


    private fun shareMiniProject() {
        MobclickAgent.onEvent(this, "a_home_mudoQuestionBank_activityPage_share")
        val params = Platform.ShareParams()
        params.title = "快来帮我解锁题库，免费刷题"
        params.wxUserName = "YOUR_WX_MINI_PROGRAM_ID"
        params.url = "https://www.app.example/"
        // The user id travels as the userId query parameter of the mini program page.
        params.wxPath = "pages/game/unlock/unlock?userId=$mUserId"
        params.shareType = 11
        params.wxMiniProgramType = 0
        params.imageData = BitmapFactory.decodeResource(resources, R.mipmap.bg_unlock_share)
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        // Without a valid WeChat client nothing is shared and only a toast is shown.
        if (wechat.isClientValid) {
            wechat.platformActionListener = object : PlatformActionListener {
                override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                    // Built on the first successful share and reused; its action runs
                    // shareMiniProject again to share once more.
                    if (mDialog == null) {
                        mDialog = WechatShareDialog(instance) {
                            shareMiniProject()
                        }
                    }
                    mDialog!!.show()
                    ToastUtil.showLongToast(this@UnLockActivity, "分享成功")
                }

                override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                    ToastUtil.showShortToast(this@UnLockActivity, "分享失败")
                }

                override fun onCancel(platform: Platform, i: Int) {
                    ToastUtil.showShortToast(this@UnLockActivity, "取消分享")
                }
            }
            wechat.share(params)
        } else {
            ToastUtil.showShortToast(CommonGlobal.getApplicationContext(), "请先安装微信客户端")
        }
    }

    override fun onFinish() {
        // Fresh data passes through getUnLockInfoSuccess, which redraws progress, countdown and
        // title.
        getData()
    }
}
