/*
 * Binds CommonShowPhotoActivity's photo view field from its layout and clears it again on unbind.
 * The one-argument constructor searches the window's decor view. The lookup throws an error naming
 * the field when the view is missing or is not a PhotoView, and a second unbind throws.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.zaltavan.ssydt.R;

public class CommonShowPhotoActivity_ViewBinding implements Unbinder {
    private CommonShowPhotoActivity target;

    public CommonShowPhotoActivity_ViewBinding(CommonShowPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    public CommonShowPhotoActivity_ViewBinding(CommonShowPhotoActivity target, View source) {
        this.target = target;

        target.ivCommonImage = Utils.findRequiredViewAsType(source, R.id.iv_common_image, "field 'ivCommonImage'", PhotoView.class);
    }

    @Override
    public void unbind() {
        CommonShowPhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCommonImage = null;
    }
}
