/*
 * Full-screen viewer that shows one image, whose address arrives in the launching intent, and
 * closes when the image is tapped. launch stores the address under the IMAGEURL key, and getData
 * reads it back with the same key. The image is loaded without cache, or a placeholder is shown
 * when the address is missing or empty.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.common.base.BaseActivity;
import com.common.image.ImageUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;

/**
 * <pre>
 *     desc   : 图片显示
 * </pre>
 */
public class CommonShowPhotoActivity extends BaseActivity {
    /**
     * Extra key shared by launch and getData; both must use it for the address to arrive.
     */
    private static String IMAGEURL = "imageUrl";
    @BindView(R.id.iv_common_image)
    PhotoView ivCommonImage;

    private String mImageUrl;

    public static void launch(Activity activity, String imageUrl) {
        Intent intent = new Intent(activity, CommonShowPhotoActivity.class);
        intent.putExtra(IMAGEURL, imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        // Sets a dark status bar with light text, with automatic dark mode turned off so these
        // colors stay as given.
        ImmersionBar.with(this)
                .statusBarColor(R.color.xc_text_black_max)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)// 状态栏字体为亮色
                .autoDarkModeEnable(false)
                .init();
    }

    @Override
    public void getData() {
        mImageUrl = getIntent().getStringExtra(IMAGEURL);
        if( !TextUtils.isEmpty(mImageUrl)) {
            ImageUtil.loadImageNoCache(mImageUrl, ivCommonImage, R.mipmap.icon_common_holder_small);
        } else {
            ivCommonImage.setImageResource(R.mipmap.icon_common_holder_small);
        }
        // Any tap on the photo closes the viewer.
        ivCommonImage.setOnPhotoTapListener((view, x, y) -> {
            finish();
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_common_showphoto;
    }

}
