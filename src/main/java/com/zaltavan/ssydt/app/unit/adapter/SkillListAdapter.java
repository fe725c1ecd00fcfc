/*
 * Binds each SkillListEntity to the item_skill row layout by filling its title, release date and
 * click count views. The list given to the constructor becomes the adapter's data.
 */
package com.zaltavan.ssydt.app.unit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.unit.model.SkillListEntity;

import java.util.List;

public class SkillListAdapter extends BaseQuickAdapter<SkillListEntity, BaseViewHolder> {
    public SkillListAdapter(List<SkillListEntity> data) {
        super(R.layout.item_skill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillListEntity item) {
        // The click count is prefixed with the label 阅读数 (read count), so a count of 12 shows as
        // "阅读数 12".
        helper.setText(R.id.tv_context, item.getTitle())
                .setText(R.id.tv_date, item.getReleaseDate())
                .setText(R.id.tv_read_number, "阅读数 " + item.getClickCount());
    }
}
