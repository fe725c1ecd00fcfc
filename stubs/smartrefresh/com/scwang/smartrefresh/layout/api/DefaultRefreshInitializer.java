// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), written from this app's callers.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Sets the defaults of every refresh layout when it is constructed. */
public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
