/*
 * Receives JSON messages from web pages through one JavaScript-exposed method and turns each
 * message into a native action. doAction parses the text into a method name and a parameter map,
 * then switches on the name to open goods, exam, comment, article or photo screens, or to request
 * an article share. BaseWebActivity registers an instance under JS_NAME and passes the hosting
 * activity, which is used for every launch. A method name that matches no case does nothing.
 */
package com.zaltavan.ssydt.base;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.common.AppConstant;
import com.common.common.CommonGlobal;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.model.JavaScriptEntity;
import com.zaltavan.ssydt.app.common.view.activity.CommonShowPhotoActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamAreaTipActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity;
import com.zaltavan.ssydt.app.news.view.NewsCommentListActivity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.dialog.NewsReplyCommentDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

public class AndroidInterfaceWeb {
    /**
     * BaseWebActivity registers the bridge under this name, so a page reaches it as
     * androidjs.doAction.
     */
    public static final String JS_NAME = "androidjs";

    private Activity mActivity;
    /**
     * Used only by the article.share case.
     */
    private CommonController mCommonController = new CommonController();

    public AndroidInterfaceWeb(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Expects JSON that GsonManager maps to JavaScriptEntity, carrying a method name and a params
     * map. Each parameter read below is cast to String, so the code expects string values such as
     * "42".
     */
    @JavascriptInterface
    public void doAction(String s) {// 解析js传过来的内容
        JavaScriptEntity javaScriptEntity = GsonManager.gsonToBean(s, JavaScriptEntity.class);
        String method = javaScriptEntity.getMethod();
        Map map = javaScriptEntity.getParams();
        // A switch on a null string throws NullPointerException, so every message must name a
        // method.
        switch (method) {
            case "weal.toGoods"://商品
                String id = (String) map.get("goodsId");
                // Only the goods case checks for a missing id. A missing goodsId is ignored, but a
                // non-numeric one throws from parseInt.
                if (id != null) {
                    SLCourseActivity.Companion.launch(mActivity, Integer.parseInt(id));
                }
                break;
            case "weal.toTeaching"://教招教资
                ExamLDJHActivity.Companion.launch(mActivity, "教招教资", AppConstant.EXAM_MUST_JZJZ);
                break;
            case "weal.toInstitutions"://事业单位模拟
                // exam_area defaults to "0", which this code treats as no area chosen, so the user
                // is sent to the area tip screen instead of the mock papers.
                String str = (String) SPUtil.get(CommonGlobal.getApplicationContext(), "exam_area", "0");
                if ("0".equals(str)) {
                    //未选择地区
                    ExamAreaTipActivity.Companion.launch(mActivity);
                } else {
                    MobclickAgent.onEvent(mActivity, "a_home_institutionMock");
                    ExamLDJHActivity.Companion.launch(mActivity, "事业单位模拟卷", AppConstant.EXAM_MUST_MK);
                }
                break;
            case "weal.toSpeak"://领导讲话
                MobclickAgent.onEvent(mActivity, "a_leaderSpeech");
                ExamLDJHActivity.Companion.launch(mActivity, "领导讲话", AppConstant.EXAM_MUST_SPEECH);
                break;
            case "weal.toMeeting"://重要会议
                MobclickAgent.onEvent(mActivity, "a_importantMeeting");
                ExamLDJHActivity.Companion.launch(mActivity, "重要会议", AppConstant.EXAM_MUST_MEET);
                break;
            case "comment.reply"://评论回复
                String commentId = (String) map.get("commentId");
                // Bridge calls arrive on a background thread; the dialog is built on the UI thread.
                mActivity.runOnUiThread(() -> {
                    // commentId is parsed inside the UI-thread task, so a missing or non-numeric
                    // id fails there and not in doAction.
                    NewsReplyCommentDialog newsReplyCommentDialog = new NewsReplyCommentDialog(mActivity, Long.parseLong(commentId));
                    newsReplyCommentDialog.show();
                });
                break;
            case "comment.commentList"://评论列表
                String articleId = (String) map.get("articleId");
                // articleId must be present and numeric, because Long.parseLong throws on null or
                // non-digit input.
                NewsCommentListActivity.launch(mActivity, "01", Long.parseLong(articleId));
                break;
            case "article.articleDetail"://文章详情
                String articleId2 = (String) map.get("articleId");
                NewsContentActivity.launch(mActivity, Long.parseLong(articleId2));
                break;
            case "article.img":
                String url = (String) map.get("url");
                CommonShowPhotoActivity.launch(mActivity, url);
                break;
            case "article.share":
                // The id is parsed before the address is checked, so a bad id throws even when the
                // address matches no platform.
                long articleId3 = Long.parseLong((String) map.get("articleId"));
                String code = (String) map.get("address");
                // address chooses the platform: weibo, friend (WechatMoments), wechat, qzone or
                // qq. Any other value shares nothing, and a null address throws in the switch.
                switch (code) {
                    case "weibo":
                        mCommonController.getArticleShare(articleId3, SinaWeibo.NAME);
                        break;
                    case "friend":
                        mCommonController.getArticleShare(articleId3, WechatMoments.NAME);
                        break;
                    case "wechat":
                        mCommonController.getArticleShare(articleId3, Wechat.NAME);
                        break;
                    case "qzone":
                        mCommonController.getArticleShare(articleId3, QZone.NAME);
                        break;
                    case "qq":
                        mCommonController.getArticleShare(articleId3, QQ.NAME);
                        break;
                }
                break;

        }
    }

}
