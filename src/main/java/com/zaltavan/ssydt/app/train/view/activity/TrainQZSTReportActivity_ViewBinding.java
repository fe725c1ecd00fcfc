/*
 * Binds the report activity's view fields and its five click targets from a root view, after
 * BaseReportActivity_ViewBinding has done the same for the base class. Each clickable view gets a
 * DebouncingOnClickListener that forwards to the activity's single onClick, which tells the views
 * apart by id. These five views are also kept in fields here so that unbind can remove their
 * listeners. unbind clears this class's fields and listeners first, then calls the base class's
 * unbind.
 */
package com.zaltavan.ssydt.app.train.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widget.CommonTextView;
import com.common.widget.CountNumberView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.base.BaseReportActivity_ViewBinding;

public class TrainQZSTReportActivity_ViewBinding extends BaseReportActivity_ViewBinding {

    /**
     * This class's own reference to the activity, separate from the one the base binding keeps; it
     * is null after unbind.
     */
    private TrainQZSTReportActivity target;
    private View ivHeaderBackView;
    private View headerRightView;
    private View backErrorView;
    private View backAllView;
    private View nextView;

    public TrainQZSTReportActivity_ViewBinding(TrainQZSTReportActivity activity) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(activity, activity.getWindow().getDecorView());
    }

    public TrainQZSTReportActivity_ViewBinding(final TrainQZSTReportActivity target, View source) {
        // The base binding runs first, so base-class fields are bound before any of the ones
        // below.
        super(target, source);
        this.target = target;
        View view;
        // Finds the view, casts it into the field and keeps it for listener removal. The
        // description string appears in the exception if the id is missing or the type does not
        // match.
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'ivHeaderBack' and method 'onClick'");
        target.ivHeaderBack = Utils.castView(view, R.id.iv_header_back, "field 'ivHeaderBack'", ImageView.class);
        ivHeaderBackView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // launch the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are only looked up and cast; none of them is stored here.
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
        target.tvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReportRightState = Utils.findRequiredViewAsType(source, R.id.tv_report_rightState, "field 'tvReportRightState'", CountNumberView.class);
        target.tvReportQuestionsNum = Utils.findRequiredViewAsType(source, R.id.tv_report_questionsNum, "field 'tvReportQuestionsNum'", CommonTextView.class);
        target.tvReportHardState = Utils.findRequiredViewAsType(source, R.id.tv_report_hardState, "field 'tvReportHardState'", CommonTextView.class);
        target.tvReportAvgState = Utils.findRequiredViewAsType(source, R.id.tv_report_avgState, "field 'tvReportAvgState'", CommonTextView.class);
        target.tvReportHitState = Utils.findRequiredViewAsType(source, R.id.tv_report_hitState, "field 'tvReportHitState'", CommonTextView.class);
        // Holds the answer-card RecyclerView that the activity's initView sets up and fills.
        target.gvQuestionsCard = Utils.findRequiredViewAsType(source, R.id.gv_questions_card, "field 'gvQuestionsCard'", RecyclerView.class);
        target.tvExamTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_title, "field 'tvExamTitle'", CommonTextView.class);
        target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_report_backError, "field 'tvReportBackError' and method 'onClick'");
        target.tvReportBackError = Utils.castView(view, R.id.tv_report_backError, "field 'tvReportBackError'", CommonTextView.class);
        backErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_backAll, "field 'tvReportBackAll' and method 'onClick'");
        target.tvReportBackAll = Utils.castView(view, R.id.tv_report_backAll, "field 'tvReportBackAll'", CommonTextView.class);
        backAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report_next, "field 'tvReportNext' and method 'onClick'");
        target.tvReportNext = Utils.castView(view, R.id.tv_report_next, "field 'tvReportNext'", CommonTextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These last three are also required; llContent is the container that showError passes on
        // to the status layout.
        target.llReportBottom = Utils.findRequiredViewAsType(source, R.id.ll_report_bottom, "field 'llReportBottom'", LinearLayout.class);
        target.ivReportFlag = Utils.findRequiredViewAsType(source, R.id.iv_report_flag, "field 'ivReportFlag'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the field nulling below still has the
        // activity.
        TrainQZSTReportActivity target = this.target;
        // A second unbind call finds the field already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivHeaderBack = null;
        target.tvHeaderTitle = null;
        target.tvHeaderRight = null;
        target.tvReportRightState = null;
        target.tvReportQuestionsNum = null;
        target.tvReportHardState = null;
        target.tvReportAvgState = null;
        target.tvReportHitState = null;
        target.gvQuestionsCard = null;
        target.tvExamTitle = null;
        target.tvExamTime = null;
        target.tvReportBackError = null;
        target.tvReportBackAll = null;
        target.tvReportNext = null;
        target.llReportBottom = null;
        target.ivReportFlag = null;
        target.llContent = null;

        // Removes each of the five listeners, whose anonymous classes keep a reference to the
        // activity, then drops the stored view.
        ivHeaderBackView.setOnClickListener(null);
        ivHeaderBackView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;
        backErrorView.setOnClickListener(null);
        backErrorView = null;
        backAllView.setOnClickListener(null);
        backAllView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Called last, so the base binding clears its own fields only after this class has
        // finished.
        super.unbind();
    }
}
