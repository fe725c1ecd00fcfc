/*
 * Renders each answer-card grid cell as its 1-based question number and picks the cell's
 * background and text colour. The choice depends on whether the paper was submitted, whether the
 * user answered, and whether that answer matches the system answer. Before submission it also
 * depends on whether the answer may still be changed. The base adapter calls convert once per
 * visible cell, and convert consults sameAnswer only for submitted, answered cells.
 */
package com.zaltavan.ssydt.app.questions.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.ExamCardEntity;

import java.util.List;

public class QuestionsCardAdapter extends BaseQuickAdapter<ExamCardEntity,BaseViewHolder> {

    /**
     * Every cell inflates the same grid item layout; the list passed in is the adapter's data, one
     * entity per question in display order.
     */
    public QuestionsCardAdapter(List<ExamCardEntity> data) {
        super(R.layout.item_gridview_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCardEntity entity) {
        CommonTextView question = helper.getView(R.id.tv_questions_question);
        // The number shown comes from the cell's layout position, not from the entity, so the cell
        // at position 0 reads "1".
        question.setText(String.valueOf(helper.getLayoutPosition() + 1));
        // getEnable and getSubmit must return non-null here, because both Boolean values are
        // unboxed in the if tests below.
        Boolean enable = entity.getEnable();
        Boolean submit = entity.getSubmit();
        List<Integer> sysAnswer = entity.getSysAnswer();
        List<Integer> yourAnswer = entity.getYourAnswer();

        // After submission the cell shows right, wrong or unanswered. Before submission it shows
        // only answered or unanswered, because correctness is not revealed yet.
        if (submit) {
            //检测是否提交,已提交
            if (yourAnswer!= null){
                //已提交,且有答案
                if (sameAnswer(sysAnswer,yourAnswer)){
                    //正确答案
                    question.setBackgroundResource(R.drawable.shape_tv_question_right);
                    question.setTextColor(Color.parseColor("#00A9FF"));
                }else {
                    //错误答案
                    question.setBackgroundResource(R.drawable.shape_tv_question_error);
                    question.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }else {
                //未作答
                question.setBackgroundResource(R.drawable.shape_tv_question_empty);
                question.setTextColor(Color.parseColor("#999999"));
            }
        }else {
            //未提交
            if (yourAnswer!=null){
                //有答案
                question.setBackgroundResource(R.drawable.shape_tv_question_right);
                question.setTextColor(Color.parseColor("#00A9FF"));
            }else {
                //未作答
                question.setBackgroundResource(R.drawable.shape_tv_question_empty);
                question.setTextColor(Color.parseColor("#999999"));
            }
            // This check runs after the answered/empty styling, so a locked cell turns gray
            // whether or not it holds an answer.
            if (!enable){
                //不能重新选择的答案
                question.setBackgroundResource(R.drawable.shape_tv_question_gray);
                question.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Compares the lists through running prefix sums taken index by index. Equal sums at every
     * step force equal elements, so the result is an in-order element-wise match. For example, sys
     * [1,3] against yours [1,3] gives sums 1/1 then 4/4, which is true. Yours [3,1] gives 1
     * against 3 at the first step, which is false. Two empty lists count as a match.
     */
    private boolean sameAnswer(List<Integer> sysAnswer, List<Integer> yourAnswer) {
        if (sysAnswer == null || yourAnswer == null) return false;
        if (yourAnswer.size() != sysAnswer.size()) {
            //选择的答案和系统给定的答案个数不相等
            return false;
        }
        int sysAnswers = 0; //真实答案
        int userChecked = 0; //用户输入答案
        for (int i = 0; i < sysAnswer.size(); i++) {
            sysAnswers += sysAnswer.get(i);
            userChecked += yourAnswer.get(i);
            if (sysAnswers != userChecked) {
                return false;
            }
        }
        // When the loop finishes, the sums are already known to be equal, so this is reached only
        // as the true case.
        return sysAnswers == userChecked;
    }
}
