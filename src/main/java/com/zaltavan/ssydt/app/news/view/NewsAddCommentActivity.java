/*
 * Lets the user write a comment on one news item, whose id arrives in the launch intent. A text
 * watcher keeps an "n/2000" counter in step with the editor. The header's right button runs
 * addNewsComment, which sends the trimmed text only if it is non-empty and no longer than 2000
 * characters. The controller reports back through showMsg, which tells listeners with a
 * NewsCommentEvent and closes the screen.
 */
package com.zaltavan.ssydt.app.news.view;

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
import com.zaltavan.ssydt.app.news.model.NewsCommentEntity;
import com.zaltavan.ssydt.event.NewsCommentEvent;

import org.greenrobot.eventbus.EventBus;

public class NewsAddCommentActivity extends BaseActivity implements BaseCallBack{

    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    CommonTextView tvHeaderRight;
    @BindView(R.id.et_news_comment)
    EditText etNewsComment;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Intent extra key shared by launch and getData.
     */
    private static String NEWSID = "newsId";

    /**
     * Holds 0 when the intent carries no id, because getData reads the extra with a default of 0.
     */
    private Long mNewsId;

    private NewsCommentController mNewsCommentController = new NewsCommentController();

    public static void launch(Activity activity, Long newsId) {
        Intent intent = new Intent(activity, NewsAddCommentActivity.class);
        intent.putExtra(NEWSID,newsId);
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

        etNewsComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the untrimmed length, while the limit check in addNewsComment
                // uses the trimmed text. For example, 2003 characters ending in 5 spaces show
                // "2003/2000" but are still accepted as 1998 characters.
                if (!TextUtils.isEmpty(s)){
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
        // Read here rather than in launch's caller, so mNewsId is only valid after getData has
        // run.
        mNewsId = getIntent().getLongExtra(NEWSID,0);
    }

    @OnClick({R.id.iv_header_back, R.id.tv_header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.tv_header_right:
                addNewsComment();
                break;
        }
    }

    private void addNewsComment() {
        // Trimming makes a comment of only spaces or newlines count as empty.
        String content = etNewsComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(this,"评论内容不能为空");
            return;
        } else {
            // The bound is inclusive: exactly 2000 characters are sent, and 2001 are refused with
            // a toast.
            if(content.length() <= 2000) {
                NewsCommentEntity newsCommentEntity = new NewsCommentEntity();
                newsCommentEntity.setContent(content);
                newsCommentEntity.setRelationId(mNewsId);
                // "01" is sent as the relation type together with the news id as the relation id.
                newsCommentEntity.setRelationType("01");
                // This activity is passed as the BaseCallBack, so the controller's reply reaches
                // showMsg below.
                mNewsCommentController.addNewsComment(newsCommentEntity,this);
            } else {
                ToastUtil.showShortToast(this,"字数不能超过2000字");
            }
        }
    }

    @Override
    public void showMsg(String info) {
        // Any message shown here also posts NewsCommentEvent(true) and finishes the activity.
        super.showMsg(info);
        // NewsCommentDetailActivity subscribes to this event and finishes on any instance of it.
        EventBus.getDefault().post(new NewsCommentEvent(true));
        finish();
    }
}
