// Stand-in for DBlur (com.dasu.blur), written from this app's callers.
package com.dasu.blur;

import android.content.Context;
import android.graphics.Bitmap;

/** Entry point: DBlur.source(context, bitmap) gives a builder for blurring that bitmap. */
public class DBlur {

    public static BlurConfig.Builder source(Context context, Bitmap bitmap) {
        return new BlurConfig.Builder(context, bitmap);
    }
}
