/*
 * Lets the user write a comment on one article and submit it through NewsCommentController. launch
 * puts the article id into the intent, getData reads it into mNewsId, and addNewsComment later
 * sets it as the relation id of the PraiseEntity it sends. While the user types, a TextWatcher
 * keeps an "n/2000" counter current. Pressing the header's right button checks the text and sends
 * it, and the activity itself is the controller's callback, so the reply comes back through
 * showMsg.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.BaseCallBack;
import com.common.utils.ToastUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.controller.NewsCommentController;
import com.zaltavan.ssydt.app.unit.model.PraiseEntity;
import com.zaltavan.ssydt.event.NewsCommentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章讨论/添加评论
 */
public class ArticleAddCommentActivity extends BaseActivity implements BaseCallBack {
    /**
     * Intent extra key that launch writes and getData reads, so both must use this same field.
     */
    private static String NEWSID = "newsId";
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    CommonTextView tvHeaderRight;
    @BindView(R.id.et_news_comment)
    EditText etNewsComment;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Gets this activity as its callback in addNewsComment.
     */
    private NewsCommentController mNewsCommentController = new NewsCommentController();
    private String mNewsId;


    public static void launch(Activity activity, String newsId) {
        Intent intent = new Intent(activity, ArticleAddCommentActivity.class);
        intent.putExtra(NEWSID, newsId);
        activity.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_news_addcomment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("发评论");
        tvHeaderRight.setText("发表");
        tvHeaderRight.setVisibility(View.VISIBLE);
        // The counter shows the raw length, spaces included, while addNewsComment checks the
        // trimmed text. For example "  ab  " shows 6/2000 but sends "ab".
        etNewsComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    tvHint.setText(s.length() + "/2000");
                } else {
                    tvHint.setText("0/2000");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    public void getData() {
        // If the screen was started without the extra, this is null and the comment is sent with a
        // null relation id.
        mNewsId = getIntent().getStringExtra(NEWSID);
    }


    /**
     * Trims the text, rejects empty input with a toast, and rejects text over 2000 characters
     * without sending a request (2001 characters gives the toast, exactly 2000 is sent). Otherwise
     * it builds the entity with the fixed relational type "01" and hands it to the controller.
     */
    private void addNewsComment() {
        String mCommentCont = etNewsComment.getText().toString().trim();
        if (!TextUtils.isEmpty(mCommentCont)) {
            if (mCommentCont.length() > 2000) {
                ToastUtil.showShortToast(this, "字数不能超过2000字");
                return;
            }
            PraiseEntity entity = new PraiseEntity();
            entity.setContent(mCommentCont);
            entity.setRelationId(mNewsId);
            entity.setRelationalType("01");
            mNewsCommentController.addArticleComment(entity, this);
        } else {
            ToastUtil.showShortToast(this, "评论内容不能为空");
        }
    }

    /**
     * Every message routed here also posts NewsCommentEvent(true) and closes the screen. This
     * includes the result of addArticleComment(); the length warning is shown as a toast instead.
     */
    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
        EventBus.getDefault().post(new NewsCommentEvent(true));
        finish();
    }


    /**
     * Bound through ButterKnife, so these ids must exist in the layout or binding fails.
     */
    @OnClick({R.id.iv_back, R.id.tv_header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_header_right:
                addNewsComment();
                break;
        }
    }
}
