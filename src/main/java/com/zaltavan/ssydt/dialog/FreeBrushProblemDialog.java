/*
 * Tells the user that a paid question bank can be tried free twice, with the title and text chosen
 * by type: 0 for the E-AI bank, 1 and 2 for the two through-train banks. The OK button cancels the
 * dialog and then opens the matching screen. For type 0, it shows StartExamDialog or launches
 * ExamQZSTActivity directly, depending on the "show_dialog" preference. Any other type keeps the
 * layout's texts, and OK only closes the dialog.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.utils.SPUtil;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity;
import com.zaltavan.ssydt.app.train.view.activity.GWYtrainActivity;

/**
 * 免费体验两次的提示
 */
public class FreeBrushProblemDialog extends BaseDialog {

    private int type;
    private TextView tv_title;
    private TextView tv_effective;
    /**
     * Holds the constructor's context for the OK handler. It is cast to Activity there, so it must
     * be an Activity.
     */
    private Context mContext;

    public FreeBrushProblemDialog(Context context, int type) {
        super(context);
        this.type = type;
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        View inflate = View.inflate(getContext(), R.layout.dialog_free_brush, null);
        tv_title = inflate.findViewById(R.id.tv_title);
        tv_effective = inflate.findViewById(R.id.tv_effective);
        inflate.findViewById(R.id.tv_exam_ok).setOnClickListener(view -> {
            cancel();

            if (type == 0) {
                // Defaults to true, so StartExamDialog is shown until "show_dialog" is stored as
                // false.
                boolean aBoolean = (boolean) SPUtil.get(mContext, "show_dialog", true);
                if (aBoolean){
                    StartExamDialog examDialog = new StartExamDialog(mContext,null);
                    examDialog.show();
                }else {
                    ExamQZSTActivity.launch((Activity) mContext);
                }
            } else if (type == 1) {
                // Type 1 opens GWYtrainActivity with the code "01", and type 2 opens it with "02".
                GWYtrainActivity.launch((Activity) mContext, "01");

            } else if (type == 2) {
                GWYtrainActivity.launch((Activity) mContext, "02");
            }
        });

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
        // Uses the same type values as the OK handler, so both branches must change together when
        // a type is added.
        if (type == 0) {
            tv_title.setText("E-AI 全真刷题");
            tv_effective.setText("E-AI全真刷题根据你的作答情况为你提供智能化出题，本题库为VIP专享，可以免费体验两次哦~");

        } else if (type == 1) {
            tv_title.setText("事业单位直通车");
            tv_effective.setText("事业单位直通车为事业单位考生量身定做专属题库，本题库为收费题库，可以免费体验两次哦~");
        } else if (type == 2) {
            tv_title.setText("公务员直通车");
            tv_effective.setText("公务员直通车为公务员考生量身定做专属题库，本题库为收费题库，可以免费体验两次哦~");
        }
    }
}
