/*
 * Binds PkMonthRankAdapter rows by hand to check how rank positions are shown. Four entries
 * scoring 90.5, 89.5, 88.5 and 87.5 are each bound through createViewHolder and bindViewHolder on
 * a RecyclerView parent. Each holder's medal image, rank number and score text are then checked.
 */
package com.zaltavan.ssydt.app.pk.view.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.model.PkMonthRankEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application class means the app's own application class is not started, so only the
 * adapter and its layouts are exercised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PkMonthRankAdapterTest {

    @Test
    public void firstThreeRowsShowMedalsTheRestTheirRank() {
        List<PkMonthRankEntity> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            PkMonthRankEntity row = new PkMonthRankEntity();
            PkMonthRankEntity.UserBean user = new PkMonthRankEntity.UserBean();
            user.setNickname("u" + i);
            row.setUser(user);
            // Scores drop by 1 per row, so row i expects 90.5 - i.
            row.setScore(90.5 - i);
            rows.add(row);
        }
        PkMonthRankAdapter adapter = new PkMonthRankAdapter(rows);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        parent.setAdapter(adapter);

        for (int position = 0; position < 4; position++) {
            // Holders are created and bound directly, without a layout pass, so every one of the
            // four positions gets its own holder.
            BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            // Positions 0 to 2 show a medal and hide the number; position 3 shows the number 4.
            // The rank text is still set on the hidden number, as 1 to 3.
            boolean medal = position < 3;
            assertEquals(medal ? View.VISIBLE : View.GONE, holder.getView(R.id.iv_rank_medal).getVisibility());
            TextView rankNo = holder.getView(R.id.tv_rank_no);
            assertEquals(medal ? View.GONE : View.VISIBLE, rankNo.getVisibility());
            assertEquals(String.valueOf(position + 1), rankNo.getText().toString());
            // Scores use three decimals: 90.5 is expected as 90.500, formatted with the default
            // locale.
            assertEquals(String.format("%.3f", 90.5 - position),
                    ((TextView) holder.getView(R.id.tv_rank_userScore)).getText().toString());
        }
    }
}
