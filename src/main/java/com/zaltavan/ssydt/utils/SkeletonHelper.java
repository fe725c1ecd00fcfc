/*
 * Shows skeleton placeholder rows in a RecyclerView until real data is ready. Each constructor
 * binds a skeleton screen to the view with the given adapter and row count, and shows it at once.
 * hide() removes it after a short delay, and show() brings it back.
 */
package com.zaltavan.ssydt.utils;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.zaltavan.ssydt.R;

public class SkeletonHelper {
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * News style: sets a vertical linear layout first, and uses the news placeholder row without
     * shimmer.
     */
    public SkeletonHelper(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter, int count) {

        ViewUtil.setRecycler(context, recyclerView);
        if (skeletonScreen == null) {

            skeletonScreen = Skeleton.bind(recyclerView)
                    .adapter(adapter)
                    .shimmer(false)
                    .frozen(false)
                    .duration(1200)
                    .count(count)
                    .load(R.layout.item_skeleton_news)
                    .show();

        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Question style: shimmer at a 30 degree angle with the question placeholder row. The layout
     * manager is left to the caller.
     */
    public SkeletonHelper(RecyclerView recyclerView, BaseQuickAdapter adapter, int count) {
        if (skeletonScreen == null) {
            skeletonScreen = Skeleton.bind(recyclerView)
                    .adapter(adapter)
                    .shimmer(true)
                    .angle(30)
                    .frozen(false)
                    .duration(1200)
                    .count(count)
                    .load(R.layout.item_skeleton_questions)
                    .show();

        }

        recyclerView.setAdapter(adapter);
    }

    public void show() {
        if (skeletonScreen != null) {
            skeletonScreen.show();
        }
    }

    public void hide() {
        if (skeletonScreen != null) {
            // The Handler is bound to the calling thread's looper, so hide() must be called on a
            // looper thread, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    skeletonScreen.hide();
                }
            }, 200);
        }
    }
}
