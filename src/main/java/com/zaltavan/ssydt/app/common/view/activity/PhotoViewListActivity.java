/*
 * Shows a swipeable, zoomable gallery of images whose URLs arrive in the launching intent as a
 * JSON string array. launch packs the array string and the start index into extras. initView
 * parses them and builds one full-size ImageView per URL. It starts a Glide load for each view and
 * attaches a PhotoViewAttacher once the image is ready, so pinch zoom works on it. The views are
 * collected in mGuideList and handed to GuideAdapter, the pager moves to the start index, and the
 * header shows the 1-based page and the total.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.base.BaseActivity;
import com.common.parse.JsonManager;
import com.common.utils.ToastUtil;
import com.common.widget.HackyViewPager;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.zaltavan.ssydt.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewListActivity extends BaseActivity {
    public static final String IMGURL = "imgUrl";
    public static final String POS = "position";
    @BindView(R.id.hvp_view)
    HackyViewPager hvpView;
    @BindView(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    PhotoViewAttacher mAttacher;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    /**
     * Parsed URL list; if parsing gives null, initView builds no pages and the pager stays without
     * an adapter.
     */
    private List<String> mImgs;

    /**
     * One ImageView per URL, in the same order as mImgs; GuideAdapter holds this same list object,
     * so page indexes match URL indexes.
     */
    private List<View> mGuideList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_photoviews;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("图片详情");
        ivHeaderLeft.setOnClickListener(v -> finish());
        String imgUrl = getIntent().getStringExtra(IMGURL);
        int position = getIntent().getIntExtra(POS, 0);
        mImgs = JsonManager.jsonToList(imgUrl, String.class);
        // An empty list still reaches the adapter and gives a pager with zero pages, and in that
        // case the loading dialog is shown with no load to cancel it.
        if (mImgs != null) {
            // One dialog serves all loads, and whichever callback fires first, success or failure,
            // cancels it, so it can close before the other images finish.
            mLoadingDialog.show(this, "正在加载高清图");
            for (int i = 0; i < mImgs.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(0, 0, 0, 0);
                // skipMemoryCache(true) keeps these large images out of Glide's memory cache; on
                // failure the view shows the icon_loading_1 error drawable.
                Glide.with(imageView.getContext()).load(mImgs.get(i)).error(R.mipmap.icon_loading_1).skipMemoryCache(true).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mLoadingDialog.cancel();
                        ToastUtil.showLongToast(PhotoViewListActivity.this, "图片加载失败");
                        // Returning false leaves Glide to put the error drawable into the view
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mLoadingDialog.cancel();
                        // The attacher is built only once a drawable exists, and update() makes it
                        // recompute its zoom matrix for the new image size.
                        mAttacher = new PhotoViewAttacher(imageView);
                        mAttacher.update();
                        return false;
                    }
                }).into(imageView);
                mGuideList.add(imageView);
                // Example: opening at position 2 with 5 URLs shows 3/5.
                tvHeaderTitle.setText(String.format("%d/%d", position + 1, mImgs.size()));
            }
            GuideAdapter guideAdapter = new GuideAdapter(mGuideList);
            hvpView.setAdapter(guideAdapter);
            // This runs after setAdapter because the pager has no pages to select before the
            // adapter is set.
            hvpView.setCurrentItem(position);
            hvpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the header in step with swipes, in the same 1-based format.
                    tvHeaderTitle.setText(String.format("%d/%d", position + 1, mImgs.size()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * imgUrls must be a JSON array of URL strings for initView to parse; position is the 0-based
     * index to open first.
     */
    public static void launch(Activity activity, String imgUrls, int position) {
        Intent intent = new Intent(activity, PhotoViewListActivity.class);
        intent.putExtra(IMGURL, imgUrls);
        intent.putExtra(POS, position);
        activity.startActivity(intent);
    }

    @Override
    public void getData() {

    }

    /**
     * Pager adapter over prebuilt views: each page object is the View itself, so isViewFromObject
     * compares references, and pages are added to and removed from the container without being
     * recreated.
     */
    static class GuideAdapter extends PagerAdapter {

        private List<View> mGuideList;

        public GuideAdapter(List<View> guideList) {
            mGuideList = guideList;
        }

        @Override
        public int getCount() {
            return mGuideList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instance is added again when its page returns, which works because
            // destroyItem has already removed it from the container.
            container.addView(mGuideList.get(position));
            return mGuideList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


    }
}
