/*
 * Binds seven views of UnitVideoActivity's layout into its fields by id, and nulls them in unbind.
 * No click listeners are set here, because the activity attaches its own.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.ssydt.R;
import com.musiclib.helper.MyJZVideoPlayerStandard;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitVideoActivity_ViewBinding implements Unbinder {
    private UnitVideoActivity target;

    public UnitVideoActivity_ViewBinding(UnitVideoActivity target) {
        // Searches under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UnitVideoActivity_ViewBinding(UnitVideoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; mLayout is taken
        // as a plain View, with no cast.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvVideoTitle'", TextView.class);
        target.mJzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzVideoPlayerStandard'", MyJZVideoPlayerStandard.class);
    }

    @Override
    public void unbind() {
        UnitVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind throw at the check above.
        this.target = null;

        // After this the activity holds no views, so any later use of these fields fails.
        target.mRecycler = null;
        target.smartRefreshLayout = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.mLayout = null;
        target.tvVideoTitle = null;
        target.mJzVideoPlayerStandard = null;
    }
}
