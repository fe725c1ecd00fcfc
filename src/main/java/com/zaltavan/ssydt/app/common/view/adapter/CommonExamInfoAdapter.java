/*
 * Single-choice list of SysAttrsEntity options. convert paints a row blue when its entity is
 * selected and grey when it is not. A tap marks only the tapped row as selected, stores its index
 * in position, notifies the listener and redraws every row. setRecovery clears every selection and
 * puts position back to its starting value of 10000, which getPosition returns until a row is
 * tapped.
 */
package com.zaltavan.ssydt.app.common.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.common.SysAttrsEntity;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;

import java.util.List;

public class CommonExamInfoAdapter extends BaseQuickAdapter<SysAttrsEntity, BaseViewHolder> {

    private onClickListener listener;
    public int position = 10000;

    public CommonExamInfoAdapter(List<SysAttrsEntity> data) {
        super(R.layout.item_screen_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysAttrsEntity entity) {
        SuperTextView tvText = helper.getView(R.id.tv_common_text);
        tvText.setText(entity.getDictName());
        if (entity.isSelected()) {
            tvText.setTextColor(Color.parseColor("#2983FE"));
            tvText.setSolid(Color.parseColor("#F4FAFE"));
        } else {
            tvText.setTextColor(Color.parseColor("#666666"));
            tvText.setSolid(Color.parseColor("#FAFAFB"));
        }
        helper.setOnClickListener(R.id.tv_common_text, (v) -> {
            // Example: with 3 items, tapping row 1 selects item 1, deselects items 0 and 2, and
            // sets position to 1. A layout position past the data skips this update, but the
            // listener and the redraw below still run.
            if (getData().size() > helper.getLayoutPosition()) {
                for (int i = 0; i < getData().size(); i++) {
                    if (i == helper.getLayoutPosition()) {
                        position = i;
                        getData().get(i).setSelected(true);
                    } else {
                        getData().get(i).setSelected(false);
                    }
                }
            }
            // The listener gets the entity that was bound when this row was last converted.
            if (listener != null) listener.onAreaClick(entity);
            // A full refresh is needed because the previously selected row, wherever it is, must
            // repaint as unselected.
            notifyDataSetChanged();
        });
    }

    public void setOnClickListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        public void onAreaClick(SysAttrsEntity sysAttrsEntity);
    }

    public void setRecovery() {
        position = 10000;
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    public int getPosition() {
        return position;
    }


}
