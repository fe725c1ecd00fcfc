/*
 * A bottom sheet for replying to a comment, keyed by the comment id given to the constructor. The
 * keyboard opens when the sheet shows. Submit trims the text and either warns that it is empty or
 * passes a new `NewsCommentEntity` to `NewsCommentController.replyComment`, with this dialog as
 * the `BaseCallBack`. The controller reports back through `showMsg`, which toasts the message,
 * closes the sheet and keyboard and posts `NewsCommentEvent(true)`. The other callback hooks are
 * empty.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.common.base.BaseCallBack;
import com.common.utils.KeyBoardUtil;
import com.common.utils.ToastUtil;
import com.common.widget.CommonTextView;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.controller.NewsCommentController;
import com.zaltavan.ssydt.app.news.model.NewsCommentEntity;
import com.zaltavan.ssydt.event.NewsCommentEvent;

import org.greenrobot.eventbus.EventBus;

/*
 *  desc   : 回复评论的弹框
 */
public class NewsReplyCommentDialog extends BottomBaseDialog implements BaseCallBack {

    private final NewsCommentController mNewsCommentController;
    private EditText et_comment_replyContent;
    private CommonTextView tv_comment_submit;
    /**
     * Sent unchanged as the target of every reply made from this sheet.
     */
    private Long mCommentId;

    public NewsReplyCommentDialog(Context context, Long commentId) {
        super(context);
        mNewsCommentController = new NewsCommentController();
        this.mCommentId = commentId;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(getContext(), R.layout.dialog_comment_reply, null);
        et_comment_replyContent = inflate.findViewById(R.id.et_comment_replyContent);
        tv_comment_submit = inflate.findViewById(R.id.tv_comment_submit);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Runs just before showing, so the edit text already exists and gets focus with the
        // keyboard.
        KeyBoardUtil.openKeyboard(et_comment_replyContent, mContext);
        tv_comment_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyNewsComment();
            }
        });
    }


    private void replyNewsComment() {
        // Trimming means input made only of spaces counts as empty and is never sent.
        String commentContent = et_comment_replyContent.getText().toString().trim();
        if (!TextUtils.isEmpty(commentContent)) {
            NewsCommentEntity newsCommentEntity = new NewsCommentEntity();
            newsCommentEntity.setContent(commentContent);
            // Passes this dialog as the callback, so the outcome comes back through `showMsg`
            // below.
            mNewsCommentController.replyComment(mCommentId,newsCommentEntity, this);
        } else {
            ToastUtil.showShortToast(mContext, "回复内容不能为空");
        }
    }



    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void hideError() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * Any message from the controller is treated as the end of the reply. It is shown, the sheet
     * closes, and listeners are told to refresh comments.
     */
    @Override
    public void showMsg(String msg) {
        ToastUtil.showShortToast(mContext,msg);
        cancel();
        KeyBoardUtil.closeKeyboard(et_comment_replyContent,mContext);
        EventBus.getDefault().post(new NewsCommentEvent(true));
    }

    @Override
    public void superDismiss() {
        // Hides the keyboard on every dismiss path before the base class removes the window.
        KeyBoardUtil.closeKeyboard(et_comment_replyContent,mContext);
        super.superDismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs each key event and leaves handling to the base class.
        Log.i("Rabbit", ""+event);
        return super.onKeyDown(keyCode, event);
    }
}
