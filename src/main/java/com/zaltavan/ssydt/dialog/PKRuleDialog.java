/*
 * A dialog that shows one of two rule texts for a PK challenge, with the coin price per extra
 * attempt inserted into it.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;

/**
 * `type` 0 selects the yearly-question-bank rules; any other value selects the daily five-question
 * rules. `money` is inserted into either text.
 */
public class PKRuleDialog extends BaseDialog {

    private TextView tv_rule;
    private int type;
    private int money;

    public PKRuleDialog(Context context,int type,int money) {
        super(context);
        this.type = type;
        this.money = money;
    }


    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.dialog_pk_rule, null);
        tv_rule = view.findViewById(R.id.tv_rule);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
        // The choice is made just before showing, so the values passed to the constructor decide
        // the text and cannot change later.
        if (type == 0){
            tv_rule.setText("挑战范围为最近一年的时事题库答对题目可获得金币，每题限时10秒作答题数无上限，答错3题则挑战失败每日可获得免费次数，超过后消耗"+money+"金币/次奖励每月1号结算后当天发放");
        }else {
            tv_rule.setText("挑战范围是当日更新的5道题答对题目可获得金币，每题限时10秒排名顺序为准确率和答题速度综合得分所得每日可获得免费次数，超过后消耗"+money+"金币 / 次每日12时结算比赛奖励并在当天发放");
        }

    }

}
