/*
 * Thin wrappers over Glide that load a URL into an ImageView using the view's own context. They
 * differ only in their options: circle transform with cross-fade, bitmap-only decoding, a fixed
 * override size, or skipping the memory cache. Where resId is passed, it serves as both the
 * placeholder and the error image.
 */
package com.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtil {
    public static void loadSmallCircleImage(String url, ImageView iv, int resId) {
        Glide.with(iv.getContext()).load(url)
                .transform(new GlideCircleTransform(iv.getContext()))
                .placeholder(resId)
                .error(resId)
                .crossFade()
                .into(iv);
    }

    public static void loadImage(String url, ImageView iv, int resId) {
        Glide.with(iv.getContext()).load(url).asBitmap().placeholder(resId).error(resId).into(iv);

    }

    public static void loadImage(String url, ImageView iv) {
        Glide.with(iv.getContext()).load(url).asBitmap().dontAnimate().into(iv);
    }

    public static void loadImageWithSize(String url, ImageView iv,int resId, int wid, int hei) {
        Glide.with(iv.getContext()).load(url).override(wid, hei).placeholder(resId).error(resId).into(iv);
    }

    public static void loadImageNoCache(String url, ImageView iv,int resId) {
        Glide.with(iv.getContext()).load(url).skipMemoryCache(true).placeholder(resId).error(resId).into(iv);
    }
}
