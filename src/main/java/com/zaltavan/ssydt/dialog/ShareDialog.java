/*
 * Bottom sheet that shares a question, an article, a web page, a report or the game to one of five
 * platforms. The constructors record which kind of content is shared and the string ids it needs.
 * setUiBeforShow builds a ShareEntity only for web content, then gives each platform button a
 * listener that switches on mShareType. Question, article, report and game shares go through
 * CommonController getters that take the id and the platform name, while web shares go straight to
 * shareByThird with the prepared entity. Every button cancels the sheet after it dispatches the
 * share.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.parse.GsonManager;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.model.ShareEntity;

import java.util.Map;

public class ShareDialog extends BottomBaseDialog<ShareDialog> {

    private TextView mTvWechatFriend;
    private TextView mTvWechat;
    private TextView mTvWeibo;
    private TextView mTvQq;
    private TextView mTvQzone;

    /**
     * The constructors match these values in a string switch, so callers must pass exactly one of
     * them; note that SHARE_REPORT's value is "type".
     */
    public final static String SHARE_QUESTION = "question";
    public final static String SHARE_ARTICLE = "article";
    public final static String SHARE_WEB = "web";
    public final static String SHARE_REPORT = "type";
    public final static String SHARE_GAME = "game";

    private CommonController mCommonController = new CommonController();
    /**
     * Only the fields for the chosen kind are set and the rest stay null; any shareType other than
     * the five constants leaves mShareType null too.
     */
    private String mShareType;
    private String mQuestionId;
    private String mArticleId;
    private String mShareWebContent;
    private String mReportType;
    private String mReportId;

    /**
     * The ids are read by position: question, article and web use id[0], report uses id[0] as the
     * report type and id[1] as its id, and game reads none. For example, (ctx, SHARE_REPORT, "x",
     * "42") sets mReportType "x" and mReportId "42". Passing too few ids throws
     * ArrayIndexOutOfBoundsException here.
     */
    public ShareDialog(Context context, String shareType, String... id) {
        super(context);
        // shareType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (shareType) {
            case SHARE_QUESTION:
                mShareType = SHARE_QUESTION;
                mQuestionId = id[0];
                break;
            case SHARE_ARTICLE:
                mShareType = SHARE_ARTICLE;
                mArticleId = id[0];
                break;
            case SHARE_WEB:
                mShareType = SHARE_WEB;
                mShareWebContent = id[0];
                break;
            case SHARE_REPORT:
                mShareType = SHARE_REPORT;
                mReportType = id[0];
                mReportId = id[1];
                break;
            case SHARE_GAME:
                mShareType = SHARE_GAME;
                break;
        }
    }

    /**
     * Maps ids exactly like the other constructor, but also forwards animView to
     * BottomBaseDialog's two-argument constructor; both switches must change together when a kind
     * is added.
     */
    public ShareDialog(Context context, View animView, String shareType, String... id) {
        super(context, animView);
        switch (shareType) {
            case SHARE_QUESTION:
                mShareType = SHARE_QUESTION;
                mQuestionId = id[0];
                break;
            case SHARE_ARTICLE:
                mShareType = SHARE_ARTICLE;
                mArticleId = id[0];
                break;
            case SHARE_WEB:
                mShareType = SHARE_WEB;
                mShareWebContent = id[0];
                break;
            case SHARE_REPORT:
                mShareType = SHARE_REPORT;
                mReportType = id[0];
                mReportId = id[1];
                break;
            case SHARE_GAME:
                mShareType = SHARE_GAME;
                break;
        }
    }

    @Override
    public View onCreateView() {
        showAnim(new FlipVerticalSwingEnter());
        dismissAnim(null);
        View inflate = View.inflate(mContext, R.layout.dialog_share_bottom, null);
        mTvWechatFriend = inflate.findViewById(R.id.tvWechatFriend);
        mTvWechat = inflate.findViewById(R.id.tvWechat);
        mTvWeibo = inflate.findViewById(R.id.tvWeibo);
        mTvQq = inflate.findViewById(R.id.tvQq);
        mTvQzone = inflate.findViewById(R.id.tvQzone);
        // The cancel view closes the sheet without sharing anything.
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            cancel();
        });

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        ShareEntity shareEntity = new ShareEntity();
        // mShareWebContent is non-empty only for SHARE_WEB, so for other kinds the entity stays
        // blank and is never used. The content is parsed by GsonManager into a map read by the
        // keys title, desc, pic and url, and the pic value fills both the image path and the image
        // URL.
        if (!TextUtils.isEmpty(mShareWebContent)) {
            Map<String, String> shareMap = GsonManager.gsonToMaps(mShareWebContent);
            shareEntity.setTitle(shareMap.get("title"));
            shareEntity.setContent(shareMap.get("desc"));
            shareEntity.setImagePath(shareMap.get("pic"));
            shareEntity.setImagesUrl(shareMap.get("pic"));
            shareEntity.setLinkUrl(shareMap.get("url"));
        }

        // Each listener repeats the same five-way switch with its own platform name. The ids are
        // parsed with Long.parseLong only at click time, so a non-numeric question, article or
        // report id throws NumberFormatException on the tap rather than at construction.
        mTvWechatFriend.setOnClickListener(v -> {
            switch (mShareType) {
                case SHARE_QUESTION:
                    mCommonController.getQuestionShare(Long.parseLong(mQuestionId), WechatMoments.NAME);
                    break;
                case SHARE_ARTICLE:
                    mCommonController.getArticleShare(Long.parseLong(mArticleId), WechatMoments.NAME);
                    break;
                case SHARE_WEB:
                    mCommonController.shareByThird(WechatMoments.NAME, shareEntity);
                    break;
                case SHARE_REPORT:
                    mCommonController.getReportShare(mReportType, Long.parseLong(mReportId), WechatMoments.NAME);
                    break;
                case SHARE_GAME:
                    mCommonController.getGameShare(WechatMoments.NAME);
                    break;
            }
            // The sheet is cancelled after the switch for every kind, including SHARE_GAME, which
            // needs no id.
            cancel();
        });

        // Same dispatch as above, with Wechat.NAME as the platform.
        mTvWechat.setOnClickListener(v -> {
            switch (mShareType) {
                case SHARE_QUESTION:
                    mCommonController.getQuestionShare(Long.parseLong(mQuestionId), Wechat.NAME);
                    break;
                case SHARE_ARTICLE:
                    mCommonController.getArticleShare(Long.parseLong(mArticleId), Wechat.NAME);
                    break;
                case SHARE_WEB:
                    mCommonController.shareByThird(Wechat.NAME, shareEntity);
                    break;
                case SHARE_REPORT:
                    mCommonController.getReportShare(mReportType, Long.parseLong(mReportId), Wechat.NAME);
                    break;
                case SHARE_GAME:
                    mCommonController.getGameShare(Wechat.NAME);
                    break;
            }
            cancel();
        });

        // Same dispatch, with SinaWeibo.NAME as the platform.
        mTvWeibo.setOnClickListener(v -> {
            switch (mShareType) {
                case SHARE_QUESTION:
                    mCommonController.getQuestionShare(Long.parseLong(mQuestionId), SinaWeibo.NAME);
                    break;
                case SHARE_ARTICLE:
                    mCommonController.getArticleShare(Long.parseLong(mArticleId), SinaWeibo.NAME);
                    break;
                case SHARE_WEB:
                    mCommonController.shareByThird(SinaWeibo.NAME, shareEntity);
                    break;
                case SHARE_REPORT:
                    mCommonController.getReportShare(mReportType, Long.parseLong(mReportId), SinaWeibo.NAME);
                    break;
                case SHARE_GAME:
                    mCommonController.getGameShare(SinaWeibo.NAME);
                    break;
            }
            cancel();
        });

        // Same dispatch, with QZone.NAME as the platform.
        mTvQzone.setOnClickListener(v -> {
            switch (mShareType) {
                case SHARE_QUESTION:
                    mCommonController.getQuestionShare(Long.parseLong(mQuestionId), QZone.NAME);
                    break;
                case SHARE_ARTICLE:
                    mCommonController.getArticleShare(Long.parseLong(mArticleId), QZone.NAME);
                    break;
                case SHARE_WEB:
                    mCommonController.shareByThird(QZone.NAME, shareEntity);
                    break;
                case SHARE_REPORT:
                    mCommonController.getReportShare(mReportType, Long.parseLong(mReportId), QZone.NAME);
                    break;
                case SHARE_GAME:
                    mCommonController.getGameShare(QZone.NAME);
                    break;
            }
            cancel();
        });

        // Same dispatch, with QQ.NAME as the platform.
        mTvQq.setOnClickListener(v -> {
            switch (mShareType) {
                case SHARE_QUESTION:
                    mCommonController.getQuestionShare(Long.parseLong(mQuestionId), QQ.NAME);
                    break;
                case SHARE_ARTICLE:
                    mCommonController.getArticleShare(Long.parseLong(mArticleId), QQ.NAME);
                    break;
                case SHARE_WEB:
                    mCommonController.shareByThird(QQ.NAME, shareEntity);
                    break;
                case SHARE_REPORT:
                    mCommonController.getReportShare(mReportType, Long.parseLong(mReportId), QQ.NAME);
                    break;
                case SHARE_GAME:
                    mCommonController.getGameShare(QQ.NAME);
                    break;
            }
            cancel();
        });
    }
}
