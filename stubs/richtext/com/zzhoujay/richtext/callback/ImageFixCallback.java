// Stand-in for RichText (com.zzhoujay.richtext), which no registry here serves.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

/** Adjusts how each image is shown; every call comes on the main thread. */
public interface ImageFixCallback {
    /** Before loading: the holder may get a size or be hidden (setShow(false)). */
    void onInit(ImageHolder holder);

    /**
     * The image is loaded, imageWidth x imageHeight px; the holder already has the size it will be
     * shown at (fitted to the TextView's width) and may change it.
     */
    void onImageReady(ImageHolder holder, int imageWidth, int imageHeight);

    /** The image could not be loaded; the placeholder stays. */
    void onFailure(ImageHolder holder, Exception e);
}
