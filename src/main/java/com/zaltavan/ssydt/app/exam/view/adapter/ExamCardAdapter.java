/*
 * Renders one numbered cell per exam question in an answer card grid, and styles each cell by
 * whether the exam has been submitted and whether the question has an answer. Before submission,
 * any answered question gets the right style and an unanswered one gets the empty style. After
 * submission, answered questions are graded right or error by FormatUtil.sameAnswer, which
 * compares the user's answer list with the system's.
 */
package com.zaltavan.ssydt.app.exam.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.List;

public class ExamCardAdapter extends BaseQuickAdapter<ExamCardEntity, BaseViewHolder> {

    /**
     * The list becomes the base adapter's data, and every item is drawn with the
     * item_gridview_question layout.
     */
    public ExamCardAdapter(List<ExamCardEntity> allQuestions) {
        super(R.layout.item_gridview_question, allQuestions);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardEntity item) {
        // The number shown is the holder's layout position plus one, so the first cell reads 1; it
        // is not taken from the entity.
        int mPosition = helper.getLayoutPosition();
        CommonTextView tv_questions_question = helper.getView(R.id.tv_questions_question);
        tv_questions_question.setText(String.valueOf(mPosition + 1));
        Boolean isSubmit = item.getSubmit();  //是否已提交

        List<Integer> sysAnswer = item.getSysAnswer();
        List<Integer> yourAnswer = item.getYourAnswer();
        // A null answer list means the question is unanswered. Before submission nothing is
        // graded, so any non-null answer only marks the cell as attempted.
        if (isSubmit) {
            if (yourAnswer != null) {
                if (FormatUtil.sameAnswer(sysAnswer, yourAnswer)) {
                    tv_questions_question.setBackgroundResource(R.drawable.shape_tv_question_right);
                    tv_questions_question.setTextColor(Color.parseColor("#00A9FF"));
                } else {
                    tv_questions_question.setBackgroundResource(R.drawable.shape_tv_question_error);
                    tv_questions_question.setTextColor(Color.parseColor("#FFFFFF"));
                }
            } else {
                tv_questions_question.setBackgroundResource(R.drawable.shape_tv_question_empty);
                tv_questions_question.setTextColor(Color.parseColor("#999999"));
            }

        } else {
            if (yourAnswer != null) {
                tv_questions_question.setBackgroundResource(R.drawable.shape_tv_question_right);
                tv_questions_question.setTextColor(Color.parseColor("#00A9FF"));
            } else {
                tv_questions_question.setBackgroundResource(R.drawable.shape_tv_question_empty);
                tv_questions_question.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

}
