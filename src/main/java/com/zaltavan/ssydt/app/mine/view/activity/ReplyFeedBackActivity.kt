/*
 * Shows one feedback entry together with the administrator's reply. getData reads the feedback id
 * passed by launch and, if it is present, asks ReplyFeedBackController to load it with this
 * activity as the callback. success then fills in the user's text, the reply text and the image
 * list. The adapter is created along with the activity, so success can hand it images whenever the
 * reply arrives.
 */
package com.zaltavan.ssydt.app.mine.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.common.base.BaseActivity
import com.common.widget.CommonTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mine.controller.ReplyFeedBackController
import com.zaltavan.ssydt.app.mine.controller.callback.ReplyFeedCallBack
import com.zaltavan.ssydt.app.mine.model.ReplyFeedBackEntity
import com.zaltavan.ssydt.app.mine.view.adapter.FeedBackIvAdapter
import com.zaltavan.ssydt.utils.ViewUtil

class ReplyFeedBackActivity : BaseActivity(), ReplyFeedCallBack {

    override fun bindLayout(): Int {
        return R.layout.activity_reply_feed_back
    }

    var mReplyFeedBackController = ReplyFeedBackController()

    var mFeedBackIvAdapter : FeedBackIvAdapter = FeedBackIvAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_header_back)?.let {
            it.setOnClickListener {
                finish()
            }
        }
        findViewById<CommonTextView>(R.id.tv_header_title)?.let {
            it.text = "反馈回复"
        }
        // The list is set up through ViewUtil with the argument 4 before the shared adapter is
        // attached.
        ViewUtil.setRecycler(this, findViewById<RecyclerView>(R.id.rvFeedBack), 4)
        findViewById<RecyclerView>(R.id.rvFeedBack).adapter = mFeedBackIvAdapter
    }

    override fun success(data: ReplyFeedBackEntity) {
        findViewById<TextView>(R.id.tvUserFeed)?.let {
            it.text = data.describeContent
        }
        findViewById<TextView>(R.id.tvAdminReply)?.let {
            it.text = data.responseContent
        }
        // Images go to the adapter only when there are any; an empty list just hides the list
        // view.
        if (data.imgs.size > 0) {
            mFeedBackIvAdapter.setNewData(data.imgs)
            findViewById<RecyclerView>(R.id.rvFeedBack).visibility = View.VISIBLE
        }else{
             findViewById<RecyclerView>(R.id.rvFeedBack).visibility = View.GONE
         }
    }

    override fun getData() {
        val feedBackId = intent.getStringExtra(FEED_BACK)
        // If the id is missing, no request is sent, and the texts and list stay as the layout
        // defines them.
        feedBackId?.let {
            mReplyFeedBackController.replyFD(feedBackId,this)
        }

    }

    companion object {
        private const val FEED_BACK = "feed_back"
        fun launch(activity: Activity, feedbackId: String) {
            val intent = Intent(activity, ReplyFeedBackActivity::class.java)
            intent.putExtra(FEED_BACK,feedbackId)
            activity.startActivity(intent)
        }
    }
}
