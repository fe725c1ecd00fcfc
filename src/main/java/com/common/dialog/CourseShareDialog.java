/*
 * Bottom sheet that shares a course link, title and description to one of five social platforms
 * through ShareSDK. onCreateView inflates the layout and looks up the five option views;
 * setUiBeforShow relies on those fields being set and attaches a click handler to each. A click
 * builds the share parameters in shareContent, starts the share and closes the dialog at once; the
 * platform's outcome later arrives only as a toast.
 */
package com.common.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.R;
import com.common.common.CommonGlobal;
import com.common.utils.ToastUtil;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.HashMap;

/**
 * 课程分享弹窗
 */
public class CourseShareDialog extends BottomBaseDialog<CourseShareDialog> {

    private TextView mTvWechatFriend;
    private TextView mTvWechat;
    private TextView mTvWeibo;
    private TextView mTvQq;
    private TextView mTvQzone;
    private String mCourseUrl;
    private String mTitle;
    private String mDesc;

    /**
     * The three values are stored as given and reused unchanged for every platform.
     */
    public CourseShareDialog(Context context, String courseUrl, String title, String desc) {
        super(context);
        mCourseUrl = courseUrl;
        mTitle = title;
        mDesc = desc;
    }

    @Override
    public View onCreateView() {
        showAnim(new FlipVerticalSwingEnter());
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.dialog_share_bottom, null);

        mTvWechatFriend = (TextView) inflate.findViewById(R.id.tvWechatFriend);
        mTvWechat = (TextView) inflate.findViewById(R.id.tvWechat);
        mTvWeibo = (TextView) inflate.findViewById(R.id.tvWeibo);
        mTvQq = (TextView) inflate.findViewById(R.id.tvQq);
        mTvQzone = (TextView) inflate.findViewById(R.id.tvQzone);

        // The cancel text only closes the dialog; no share starts.
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> CourseShareDialog.this.cancel());

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The tvWechatFriend view shares to WechatMoments and tvWechat to Wechat; cancel() follows
        // shareContent, so the dialog closes while the share is still in progress.
        mTvWechatFriend.setOnClickListener(v -> {
            shareContent(WechatMoments.NAME);
            cancel();
        });

        mTvWechat.setOnClickListener(v -> {
            shareContent(Wechat.NAME);
            cancel();
        });

        mTvWeibo.setOnClickListener(v -> {
            shareContent(SinaWeibo.NAME);
            cancel();
        });

        mTvQzone.setOnClickListener(v -> {
            shareContent(QZone.NAME);
            cancel();
        });

        mTvQq.setOnClickListener(v -> {
            shareContent(QQ.NAME);
            cancel();
        });
    }

    private void shareContent(String platformName) {
        ToastUtil.showLongToast(getContext(), "分享中..");
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitle(mTitle);
        sp.setText(mDesc);
        sp.setTitleUrl(mCourseUrl);
        // The same course link fills all four link fields, so whichever field a platform reads
        // points to the same page.
        sp.setSite(mCourseUrl);
        sp.setSiteUrl(mCourseUrl);
        sp.setUrl(mCourseUrl);

        Resources res = CommonGlobal.getApplicationContext().getResources();
        // The logo bitmap is decoded again on every share through the global application Context,
        // so CommonGlobal must already hold a Context or this line throws.
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.mipmap.logo);

        sp.setImageData(bitmap);
        // The test is true when the name is Wechat or WechatMoments; the other three platforms
        // keep the default share type.
        if (platformName.equals(Wechat.NAME) | platformName.equals(WechatMoments.NAME)) {
            // 以网页形式分享
            sp.setShareType(4);
        }

        // 执行分享
        Platform platform = ShareSDK.getPlatform(platformName);//获取各平台的分享对象
        // Each of the three callbacks only shows a toast; nothing is retried or reported back to
        // the caller.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String,
                    Object> hashmap) {
                ToastUtil.showLongToast(getContext(), "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showLongToast(getContext(), "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showLongToast(getContext(), "取消分享");
            }
        });
        platform.share(sp);
    }
}
