// Stand-in for MZBannerView (com.zhouwei.mzbanner), written from this app's callers.
package com.zhouwei.mzbanner.holder;

/** Makes a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
