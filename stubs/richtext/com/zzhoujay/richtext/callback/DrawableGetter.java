// Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves.
package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;

/** Gives the drawable shown while an image loads (and if it fails); may return null for none. */
public interface DrawableGetter {
    Drawable getDrawable(ImageHolder holder, TextView textView);
}
