/*
 * Connects the three annotated view fields of MineFavoQuestionsQuestionFragment to views found by
 * id in the inflated layout, and clears them on unbind. Each lookup is required, so a missing id
 * or a wrong view type fails at bind time with the field name in the message. After unbind, the
 * null rlCommonRefreshView makes the list callbacks skip their view updates.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFavoQuestionsQuestionFragment_ViewBinding implements Unbinder {
    private MineFavoQuestionsQuestionFragment target;

    public MineFavoQuestionsQuestionFragment_ViewBinding(MineFavoQuestionsQuestionFragment target, View source) {
        this.target = target;

        target.lvCommonList = Utils.findRequiredViewAsType(source, R.id.lv_common_list, "field 'lvCommonList'", RecyclerView.class);
        target.rlCommonRefreshView = Utils.findRequiredViewAsType(source, R.id.rl_common_refresh_view, "field 'rlCommonRefreshView'", SmartRefreshLayout.class);
        target.llFavosEmpty = Utils.findRequiredViewAsType(source, R.id.ll_favos_empty, "field 'llFavosEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MineFavoQuestionsQuestionFragment target = this.target;
        // unbind works once; a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lvCommonList = null;
        target.rlCommonRefreshView = null;
        target.llFavosEmpty = null;
    }
}
