// Stand-in for CityPicker (com.lljjcoder), written from this app's callers.
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

/** One toast at a time: a new message replaces the one still showing. */
public class ToastUtils {
    private static Toast mToast;

    public static void showLongToast(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        mToast.show();
    }
}
