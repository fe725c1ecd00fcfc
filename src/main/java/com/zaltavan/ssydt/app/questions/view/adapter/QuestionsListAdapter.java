/*
 * Binds each paper entry to a list row with its name, test count and a state label. The label text
 * depends on the entry's state code.
 */
package com.zaltavan.ssydt.app.questions.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;

import java.util.List;

public class QuestionsListAdapter extends BaseQuickAdapter<QuestionsListEntity, BaseViewHolder> {

    public QuestionsListAdapter(List<QuestionsListEntity> items) {
        super(R.layout.include_question_list_body,items);
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionsListEntity item) {
        // The test number is concatenated with an empty string because setText needs a String, not
        // an int that could be read as a resource id.
        helper.setText(R.id.tv_questions_title, item.getPaperName())
                .setText(R.id.tv_questions_num, item.getTestNumber()+"");
        TextView viewById = helper.getView(R.id.tv_questions_state);
        // Switching on a String requires getTestState to be non-null. Code "02" shows the
        // completed label, "01" and "03" clear it, and any other code leaves the label's current
        // text untouched.
        switch (item.getTestState()){
            case "03":
            case "01":
                viewById.setText("");
                break;
            case "02":
                viewById.setText("已完成");
                break;
            default:
                break;
        }
    }
}
