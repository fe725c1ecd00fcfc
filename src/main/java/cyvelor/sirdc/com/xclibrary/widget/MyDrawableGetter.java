package cyvelor.sirdc.com.xclibrary.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.DrawableGetter;

/**
 * Placeholder of an image in rich text while it loads: a light grey block the width of the text
 * (or the image's own size when it already has one).
 */
public class MyDrawableGetter implements DrawableGetter {

    private static final int DEFAULT_HEIGHT_PX = 200;

    @Override
    public Drawable getDrawable(ImageHolder holder, TextView textView) {
        ColorDrawable drawable = new ColorDrawable(Color.parseColor("#EEEEEE"));
        int width = holder.getWidth() > 0 ? holder.getWidth()
                : textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        int height = holder.getHeight() > 0 ? holder.getHeight() : DEFAULT_HEIGHT_PX;
        drawable.setBounds(0, 0, Math.max(width, 0), height);
        return drawable;
    }
}
