// Stand-in for Skeleton (com.ethanhua.skeleton), written from this app's callers.
package com.ethanhua.skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows for a RecyclerView while its data loads: show() puts in an adapter that
 * inflates the given layout count times (pulsing its alpha when shimmer is on; frozen stops the
 * list from scrolling); hide() puts the real adapter back.
 */
public class RecyclerViewSkeletonScreen {
    /** Pulses per row; finite, so a shown skeleton does not keep the main loop busy for ever. */
    private static final int SHIMMER_REPEATS = 10;

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.recyclerView;
        mActualAdapter = builder.actualAdapter;
        mFrozen = builder.frozen;
        mSkeletonAdapter = new SkeletonAdapter(builder.itemResID, builder.itemCount, builder.shimmer, builder.shimmerDuration);
    }

    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        if (mFrozen) {
            mRecyclerView.suppressLayout(true);
        }
    }

    public void hide() {
        mRecyclerView.suppressLayout(false);
        mRecyclerView.setAdapter(mActualAdapter);
    }

    private static class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutReference;
        private final int itemCount;
        private final boolean shimmer;
        private final int duration;

        SkeletonAdapter(int layoutReference, int itemCount, boolean shimmer, int duration) {
            this.layoutReference = layoutReference;
            this.itemCount = itemCount;
            this.shimmer = shimmer;
            this.duration = duration;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutReference, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!shimmer) {
                return;
            }
            ObjectAnimator pulse = ObjectAnimator.ofFloat(holder.itemView, "alpha", 1f, 0.4f);
            pulse.setDuration(duration / 2);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(SHIMMER_REPEATS * 2 - 1);
            pulse.start();
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter actualAdapter;
        private boolean shimmer = true;
        private int itemCount = 10;
        private int itemResID;
        private int shimmerDuration = 1000;
        private boolean frozen = true;

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The real adapter, put back by hide(). */
        public Builder adapter(RecyclerView.Adapter adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        public Builder count(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        /** Length of one pulse, in ms. */
        public Builder duration(int shimmerDuration) {
            this.shimmerDuration = shimmerDuration;
            return this;
        }

        /** Tilt of the shimmer light; the alpha pulse here has no direction, so it is not used. */
        public Builder angle(int shimmerAngle) {
            return this;
        }

        /** The placeholder row layout. */
        public Builder load(int skeletonLayoutResID) {
            this.itemResID = skeletonLayoutResID;
            return this;
        }

        /** Whether the list may not scroll while the placeholders show. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
