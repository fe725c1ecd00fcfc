// Stand-in for StatusLayout (com.f1reking.library.statuslayout), written from this app's callers.
package com.f1reking.library.statuslayout;

import android.view.View;

/** Taps on the error view's retry text and on the empty view. */
public interface StatusClickListener {
    void onEmptyClick(View view);

    void onErrorClick(View view);
}
