/*
 * Shows a screen where the user types a reply to a news comment and submits it with the header's
 * right button. launch passes the comment id in the Intent under the COMMENTID key, and getData
 * reads it back. replyNewsComment trims the text and sends it through NewsCommentController with
 * this activity as callback. It then closes the screen and posts a NewsCommentEvent; showMsg also
 * posts that event and finishes.
 */
package com.zaltavan.ssydt.app.news.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.BaseCallBack;
import com.common.utils.ToastUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.controller.NewsCommentController;
import com.zaltavan.ssydt.app.news.model.NewsCommentEntity;
import com.zaltavan.ssydt.event.NewsCommentEvent;

import org.greenrobot.eventbus.EventBus;

public class NewsReplyCommentActivity extends BaseActivity implements BaseCallBack {

    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    CommonTextView tvHeaderRight;
    @BindView(R.id.et_news_comment)
    EditText etNewsComment;

    /**
     * Extra key shared by launch and getData; both must use the same key for the id to arrive.
     */
    private static String COMMENTID = "commentId";
    private Long mCommentId;
    private NewsCommentController mNewsCommentController = new NewsCommentController();

    public static void launch(Activity activity, Long commentId) {
        Intent intent = new Intent(activity, NewsReplyCommentActivity.class);
        intent.putExtra(COMMENTID, commentId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_news_addcomment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("回复评论");
        tvHeaderRight.setText("回复");
        tvHeaderRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        // A missing extra yields 0 rather than null.
        mCommentId = getIntent().getLongExtra(COMMENTID, 0);
    }

    private void replyNewsComment() {
        // Trimming means input of only spaces, e.g. "   ", becomes empty and is rejected with a
        // toast, with no request sent.
        String content = etNewsComment.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            NewsCommentEntity dto = new NewsCommentEntity();
            dto.setContent(content);
            mNewsCommentController.replyComment(mCommentId, dto, this);
            // The screen closes and the event is posted right after the request is started,
            // without waiting for its result.
            finish();
            EventBus.getDefault().post(new NewsCommentEvent(true));
        } else {
            ToastUtil.showShortToast(this, "回复内容不能为空");
        }
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
        //刷新评论列表
        EventBus.getDefault().post(new NewsCommentEvent(true));
        finish();
    }

    /**
     * Both ids route here; any other id falls to default and does nothing.
     */
    @OnClick({R.id.iv_header_back, R.id.tv_header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_right:
                replyNewsComment();
                break;
            default:
                break;
        }
    }
}
