package cyvelor.sirdc.com.xclibrary.widget;

import android.content.res.Resources;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.ImageFixCallback;

/**
 * Shows each image of a question at its own size in dp, so small pictures such as formulas stay
 * small in the line; only an image wider than the text is scaled down to its width.
 */
public class MyImageFixCallback implements ImageFixCallback {

    @Override
    public void onInit(ImageHolder holder) {
    }

    @Override
    public void onImageReady(ImageHolder holder, int imageWidth, int imageHeight) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        int maxWidth = holder.getWidth();
        float density = Resources.getSystem().getDisplayMetrics().density;
        int width = Math.round(imageWidth * density);
        int height = Math.round(imageHeight * density);
        if (maxWidth > 0 && width > maxWidth) {
            height = Math.round((float) height * maxWidth / width);
            width = maxWidth;
        }
        holder.setWidth(width);
        holder.setHeight(height);
    }

    @Override
    public void onFailure(ImageHolder holder, Exception e) {
    }
}
