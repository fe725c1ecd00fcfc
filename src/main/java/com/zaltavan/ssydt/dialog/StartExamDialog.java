/*
 * Asks the user to choose exam mode or test mode, saves that choice with SPUtil, and then either
 * reports the choice or opens an exam screen. With the OnTouch constructor, the choice goes back
 * to the caller through touch(). With the id constructors, onClick launches a screen chosen from
 * type and relationId. In both cases the dialog cancels itself afterwards.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.utils.SPUtil;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity;
import com.zaltavan.ssydt.app.news.view.NewsExamActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;

public class StartExamDialog extends BaseDialog implements View.OnClickListener {

    /**
     * mOnTouch is non-null only with the first constructor. It switches onClick into callback mode
     * and leaves the hint text at its layout default.
     */
    private OnTouch mOnTouch;
    private String relationId;
    private Context mContext;
    private int type;

    public StartExamDialog(OnTouch onTouch, Context context) {
        super(context);
        mContext = context;
        mOnTouch = onTouch;
    }

    public StartExamDialog(Context context, String id) {
        super(context);
        mContext = context;
        relationId = id;
        type = 0;
    }

    public StartExamDialog(Context context, String id, int type) {
        super(context);
        mContext = context;
        this.relationId = id;
        this.type = type;
    }


    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        View inflate = View.inflate(getContext(), R.layout.dialog_exam_mode, null);
        inflate.findViewById(R.id.tv_submit_exam).setOnClickListener(this);
        inflate.findViewById(R.id.tv_submit_test).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);

        TextView effective_time = (TextView) inflate.findViewById(R.id.tv_effective);
        // Only the id-based dialogs replace the hint with a note that the mode can be changed
        // later under 我的-设置-刷题模式.
        if (mOnTouch == null) effective_time.setText(Html.fromHtml("注：若需要修改，可在<font color='#2983FE'>我的-设置-刷题模式</font>中修改~"));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The dialog width is set to 0.8 of the screen width.
        widthScale(0.8f);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancel();
                return;
            case R.id.tv_submit_exam:
                // Both mode buttons set show_dialog to false and store "exam" or "test" under
                // exam_mode. The cancel case returns before any of this runs.
                SPUtil.put(mContext, "show_dialog", false);
                SPUtil.put(mContext, "exam_mode", "exam");
                if (mOnTouch != null) mOnTouch.touch(true);
                break;
            case R.id.tv_submit_test:
                SPUtil.put(mContext, "show_dialog", false);
                SPUtil.put(mContext, "exam_mode", "test");
                if (mOnTouch != null) mOnTouch.touch(false);
                break;
        }
        // Callback mode ends here, so relationId and type are ignored; with the first constructor
        // both are unset anyway.
        if (mOnTouch != null) {
            cancel();
            return;
        }
        // Type 3 opens NewsExamActivity with the raw relationId. Any other type, including the
        // default 0, opens ExamQZSTActivity when relationId is empty, or otherwise
        // QuestionsExamActivity with the id parsed as a long, so "105" becomes 105L. mContext must
        // be an Activity for these casts.
        switch (type) {
            default:
                if (TextUtils.isEmpty(relationId)) {
                    ExamQZSTActivity.launch((Activity) mContext);
                } else {
                    QuestionsExamActivity.launch((Activity) mContext, Long.parseLong(relationId));
                }

                break;
            case 3:
                NewsExamActivity.launch((Activity) mContext, relationId);
                break;
        }
        cancel();
    }

    /**
     * touch() receives true for the exam button and false for the test button.
     */
    public interface OnTouch {
        void touch(boolean touch);
    }
}
