/*
 * Click listener base that forwards a click to onMultiClick only when more than 500 ms have passed
 * since the last forwarded click. Dropped clicks don't reset the timer, and each instance keeps
 * its own last-click time.
 */
package cyvelor.sirdc.com.xclibrary.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
