/*
 * Bottom sheet that shares one ready-made card to one of five social platforms; the title, text,
 * link and local image path all come from the constructor. setUiBeforShow packs these values into
 * a single ShareEntity. Each platform button passes that entity, with its ShareSDK platform name,
 * to CommonController.shareByThird and then cancels the sheet. Nothing is looked up by id here.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.model.ShareEntity;

public class ShareCardDialog extends BottomBaseDialog<ShareCardDialog> {

    private TextView mTvWechatFriend;
    private TextView mTvWechat;
    private TextView mTvWeibo;
    private TextView mTvQq;
    private TextView mTvQzone;
    /**
     * One controller is created per dialog instance, and all five buttons share it.
     */
    private CommonController mCommonController = new CommonController();
    private String mTitle;
    private String mContent;
    private String mLink;
    private String mFilePath;

    public ShareCardDialog(Context context, String title, String content, String link, String filePath) {
        super(context);
        mTitle = title;
        mContent = content;
        mLink = link;
        mFilePath = filePath;
    }

    @Override
    public View onCreateView() {
        showAnim(new FlipVerticalSwingEnter());
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.dialog_share_bottom, null);
        // These views are assigned only here, so setUiBeforShow must run after onCreateView or its
        // setOnClickListener calls would hit null fields.
        mTvWechatFriend = inflate.findViewById(R.id.tvWechatFriend);
        mTvWechat = inflate.findViewById(R.id.tvWechat);
        mTvWeibo = inflate.findViewById(R.id.tvWeibo);
        mTvQq = inflate.findViewById(R.id.tvQq);
        mTvQzone = inflate.findViewById(R.id.tvQzone);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The entity is built once per setUiBeforShow call and captured by all five listeners, so
        // any change to it affects every platform.
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setTitle(mTitle);
        shareEntity.setContent(mContent);
        shareEntity.setLinkUrl(mLink);
        shareEntity.setImagePath(mFilePath);

        mTvWechatFriend.setOnClickListener(v -> {
            // The view with id tvWechatFriend sends to WechatMoments.NAME, and tvWechat below
            // sends to Wechat.NAME.
            mCommonController.shareByThird(WechatMoments.NAME, shareEntity);
            cancel();
        });

        mTvWechat.setOnClickListener(v -> {
            mCommonController.shareByThird(Wechat.NAME, shareEntity);
            cancel();
        });

        mTvWeibo.setOnClickListener(v -> {
            mCommonController.shareByThird(SinaWeibo.NAME, shareEntity);
            cancel();
        });

        mTvQzone.setOnClickListener(v -> {
            mCommonController.shareByThird(QZone.NAME, shareEntity);
            cancel();
        });

        mTvQq.setOnClickListener(v -> {
            mCommonController.shareByThird(QQ.NAME, shareEntity);
            cancel();
        });
    }
}
