/*
 * Shows one news article in a WebView and keeps a bottom bar of comment, like and favourite
 * controls in step with the server. The article id comes in through the launch intent and is read
 * in initView. getData requests the HTML, and getNewsContentSuccess loads it under
 * CONTENT_BASE_URL, while onResume requests the bottom-bar counts and flags again each time the
 * screen returns. Like and favourite taps flip local flags and icons at once and then send the
 * matching controller request. Page scripts call back through the "androidjs" bridge, whose
 * doAction runs on the UI thread and routes a JSON method name to navigation, comment, exam, share
 * or image actions.
 */
package com.zaltavan.ssydt.app.news.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.model.JavaScriptEntity;
import com.zaltavan.ssydt.app.common.view.activity.CommonShowPhotoActivity;
import com.zaltavan.ssydt.app.news.controller.NewsCommentController;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCallBack;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.NewsBottomDialog;
import com.zaltavan.ssydt.dialog.NewsReplyCommentDialog;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.event.ChangeWebFontSizeEvent;
import com.zaltavan.ssydt.widget.LollipopFixedWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvelor.sirdc.com.xclibrary.utils.NoDoubleClickListener;

public class NewsContentActivity extends BaseActivity implements NewsCallBack {


    /**
     * Intent extra key shared by launch, which writes the article id, and initView, which reads it
     * back.
     */
    private static String NEWSID = "newsId";

    /**
     * Origin given to the loaded HTML; isContentPageShown compares the WebView's current URL
     * scheme and host with this value to decide whether bridge calls are handled.
     */
    private static final String CONTENT_BASE_URL = "http://content.example/";

    /**
     * Article id from the launch intent, or 0 when the extra is absent; the article, bottom-bar,
     * like and favourite requests all send it.
     */
    private Long mNewsId;

    @BindView(R.id.wv_news_content)
    LollipopFixedWebView wvNewsContent;
    @BindView(R.id.tv_news_commentNum)
    CommonTextView tvNewsCommentNum;
    @BindView(R.id.iv_news_favo)
    ImageView ivNewsFavo;
    @BindView(R.id.iv_news_like)
    ImageView ivNewsLike;
    @BindView(R.id.tv_news_likeNum)
    CommonTextView tvNewsLikeNum;
    @BindView(R.id.fl_news_like)
    LinearLayout flNewsLike;

    //已收藏或未收藏
    private boolean isCollection;
    //已喜欢或者未喜欢
    private boolean isLike;
    //当前点赞数量
    private int mCurrentLikeNum = 0;
    //是否有做题权  ===》true  则能做。 false 不能做题
    private boolean isExamAble;


    /**
     * Each controller call below passes this activity as its NewsCallBack argument.
     */
    private NewsListController newsListController = new NewsListController();
    private NewsCommentController mNewsCommentController = new NewsCommentController();
    private CommonController mCommonController = new CommonController();


    /**
     * Logs an analytics event before starting the screen, so each entry made through this method
     * is counted; the id travels as a Long extra under NEWSID.
     */
    public static void launch(Activity activity, Long newsId) {
        MobclickAgent.onEvent(activity, "a_article_detail");
        Intent intent = new Intent(activity, NewsContentActivity.class);
        intent.putExtra(NEWSID, newsId);
        activity.startActivity(intent);
    }


    @Override
    public void getNewsDetailSuccess(String content) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The loading dialog opened here is dismissed in onProgressChanged once progress reaches
        // 100.
        showLoadingDialog();
        //注册供网页调用的JS接口
        wvNewsContent.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");
        wvNewsContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on each page load that completes, and falls back to "中", the middle of the
                // four sizes, when no size is saved. Posting the event lets changeFontSize apply
                // the size on the main thread.
                if (newProgress == 100) {
                    cancelLoadingDialog();
                    //加载完成后重新应用保存的字号
                    String sizeType = (String) SPUtil.get(NewsContentActivity.this, "fontWebViewSizeType", "中");
                    EventBus.getDefault().post(new ChangeWebFontSizeEvent(sizeType));
                }
            }
        });
        wvNewsContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // getElementsByClassName with a space-separated string matches only elements that
                // carry both the 'comment' and 'padding-side' classes, and this runs after every
                // finished page load.
                super.onPageFinished(view, url);
                //将评论区隐藏起来
                view.loadUrl("javascript:(function() { " +
                        "var elements = document.getElementsByClassName('comment padding-side'); " +
                        "for (var i = 0; i < elements.length; i++) { " +
                        "    elements[i].style.display = 'none'; " +
                        "} " +
                        "})()");

            }


        });
        // Needed for changeFontSize to receive events, including the one posted from
        // onProgressChanged; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        // getData and onResume send this id to the controller; a missing extra leaves it at 0.
        mNewsId = getIntent().getLongExtra(NEWSID, 0);
    }

    @Override
    public void getData() {
        newsListController.getNewsContent(mNewsId, this);
    }


    @Override
    public void showError() {
        initStatusLayout(wvNewsContent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, so the counts and flags are reloaded when the user comes back,
        // for example from NewsAddCommentActivity.
        newsListController.getNewsBottomInfo(mNewsId, this);
    }

    @Override
    public void getNewsContentSuccess(String content) {
        // Null or empty content leaves the WebView as it is. Non-empty HTML is loaded with
        // CONTENT_BASE_URL as its base, which is what isContentPageShown later matches against.
        if (TextUtils.isEmpty(content)) { return; }
        try {
            wvNewsContent.loadDataWithBaseURL(CONTENT_BASE_URL, content, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getNewsBottomInfoSuccess(NewsBottomInfoEntity entity) {
        // Server values overwrite the local flags and like count, replacing any changes earlier
        // taps made locally.
        isExamAble = entity.isTestAuthorization();
        tvNewsCommentNum.setText(String.valueOf(entity.getCommentNumber()));
        tvNewsLikeNum.setText(String.valueOf(entity.getPraiseNumber()));
        isCollection = entity.isCollection();
        isLike = entity.isPraise();
        mCurrentLikeNum = entity.getPraiseNumber();

        ivNewsFavo.setImageResource(isCollection ? R.mipmap.icon_question_exam_fav_sel : R.mipmap.icon_question_exam_fav_nor);
        ivNewsLike.setImageResource(isLike ? R.mipmap.icon_comment_like_sel : R.mipmap.icon_comment_like_nor);

        //点赞
        flNewsLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                //重置style
                if (isLike) {
                    // The toggle is applied before the request returns. For example, with 12 likes
                    // and isLike true, a tap shows 11 and the unselected icon at once, then sends
                    // doDislikeNews without waiting for its result.
                    mCurrentLikeNum--;
                    isLike = false;
                    newsListController.doDislikeNews(mNewsId, NewsContentActivity.this);
                } else {
                    mCurrentLikeNum++;
                    isLike = true;
                    newsListController.doLikeNews(mNewsId, NewsContentActivity.this);
                }
                ivNewsLike.setImageResource(isLike ? R.mipmap.icon_comment_like_sel : R.mipmap.icon_comment_like_nor);
                tvNewsLikeNum.setText(String.valueOf(mCurrentLikeNum));
            }
        });
    }

    //修改文字大小
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeWebFontSizeEvent event) {
        // Maps the four saved labels to the page's fontSizeChange argument: 特大 to '4', 大 to '3', 中
        // to '2', 小 to '1'. Any other label changes nothing.
        switch (event.getFontSizeType()) {
            case "特大":
                wvNewsContent.loadUrl("javascript:fontSizeChange('4')");
                break;
            case "大":
                wvNewsContent.loadUrl("javascript:fontSizeChange('3')");
                break;
            case "中":
                wvNewsContent.loadUrl("javascript:fontSizeChange('2')");
                break;
            case "小":
                wvNewsContent.loadUrl("javascript:fontSizeChange('1')");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The page is blanked and its history cleared before destroy. The field is then nulled,
        // and isContentPageShown treats a null WebView as not showing content.
        if (wvNewsContent != null) {
            wvNewsContent.loadUrl("about:blank");
            wvNewsContent.clearHistory();
            wvNewsContent.removeAllViews();
            wvNewsContent.destroy();
            wvNewsContent = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The like container is missing from this list because getNewsBottomInfoSuccess gives it its
     * own listener.
     */
    @OnClick({R.id.ib_back, R.id.fl_news_comment, R.id.iv_news_favo, R.id.iv_news_share, R.id.iv_news_more, R.id.tv_news_comment})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.fl_news_comment:
                //跳转到评论区
                wvNewsContent.loadUrl("javascript:toComment()");
                break;
            // Same local toggle as the like button: the flag and icon change first, then
            // doDisFavoNews or doFavoNews is sent.
            case R.id.iv_news_favo:
                //重置style
                if (isCollection) {
                    //去掉收藏
                    isCollection = false;
                    newsListController.doDisFavoNews(mNewsId, this);
                } else {
                    //增加收藏
                    isCollection = true;
                    newsListController.doFavoNews(mNewsId, this);
                }
                ivNewsFavo.setImageResource(isCollection ? R.mipmap.icon_question_exam_fav_sel : R.mipmap.icon_question_exam_fav_nor);
                break;
            case R.id.iv_news_share:
                //分享
                ShareDialog shareDialog = new ShareDialog(this, "article", String.valueOf(mNewsId));
                shareDialog.show();
                break;
            case R.id.iv_news_more:
                //更多
                NewsBottomDialog newsBottomDialog = new NewsBottomDialog(this);
                newsBottomDialog.show();
                break;
            case R.id.tv_news_comment:
                // After the comment editor closes, onResume fetches the comment count again.
                NewsAddCommentActivity.launch(this, mNewsId);
                break;

        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_news_content;
    }

    /**
     * Returns true only when the WebView still exists and its current URL has the same scheme and
     * host as CONTENT_BASE_URL. Path and query are ignored, so a page on another host, or a null
     * URL, gives false.
     */
    private boolean isContentPageShown() {
        if (wvNewsContent == null) {
            return false;
        }
        String url = wvNewsContent.getUrl();
        if (url == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri base = Uri.parse(CONTENT_BASE_URL);
        return TextUtils.equals(current.getScheme(), base.getScheme())
                && TextUtils.equals(current.getHost(), base.getHost());
    }

    /**
     * Inner class registered under the name "androidjs"; page scripts call doAction with a JSON
     * string.
     */
    public class JavaScriptInterface {

        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        /**
         * WebView invokes bridge methods on one of its own background threads. The work is
         * therefore posted to the UI thread, and the origin check runs there at handling time.
         */
        @JavascriptInterface
        public void doAction(String json) {
            //json 为一个自定义协议数据（传一些自定义参数数据）
            runOnUiThread(() -> {
                // Calls that arrive while a page from another host is shown, or after onDestroy
                // has cleared the WebView, are dropped.
                if (!isContentPageShown()) {
                    return;
                }
                //json分析
                JavaScriptEntity javaScriptEntity = GsonManager.gsonToBean(json, JavaScriptEntity.class);
                String className = javaScriptEntity.getMethod();
                Map<String, String> params = javaScriptEntity.getParams();
                // Dispatches on the method string, and unmatched names do nothing. Ids arrive as
                // strings in params and are turned into Longs with Long.valueOf.
                switch (className) {
                    case "article.articleDetail": {
                        //跳转到新闻详情页面
                        Long articleId = Long.valueOf(params.get("articleId"));
                        NewsContentActivity.launch(NewsContentActivity.this, articleId);
                        break;
                    }
                    case "comment.reply": {
                        //回复评论
                        Long commentId = Long.valueOf(params.get("commentId"));
                        new NewsReplyCommentDialog(NewsContentActivity.this, commentId).show();
                        break;
                    }
                    case "comment.praiseSave": {
                        //评论点赞
                        Long commentId = Long.valueOf(params.get("commentId"));
                        mNewsCommentController.praiseNewsComment(commentId, NewsContentActivity.this);
                        break;
                    }
                    case "comment.praiseDelete": {
                        //取消点赞评论
                        Long commentId = Long.valueOf(params.get("commentId"));
                        mNewsCommentController.delPraiseNewsComment(commentId, NewsContentActivity.this);
                        break;
                    }
                    case "comment.commentList": {
                        //跳转到评论列表页面
                        Long articleId = Long.valueOf(params.get("articleId"));
                        NewsCommentListActivity.launch(NewsContentActivity.this, "01", articleId);
                        break;
                    }
                    case "article.test": {
                        //跳转到新闻考试页面
                        if (isExamAble) {
                            Long articleId = Long.valueOf(params.get("articleId"));
                            if ((boolean) SPUtil.get(NewsContentActivity.this, "show_dialog", true)) {
                                StartExamDialog startExamDialog = new StartExamDialog(NewsContentActivity.this, String.valueOf(articleId), 3);
                                startExamDialog.show();
                            } else {
                                NewsExamActivity.launch(NewsContentActivity.this, String.valueOf(articleId));
                            }
                        }else {
                            //提示开通VIP
                            ExamVipDialog examVipDialog = new ExamVipDialog(NewsContentActivity.this);
                            examVipDialog.show();
                        }

                        break;
                    }
                    case "article.share": {
                        //单个新闻分享
                        Long articleId = Long.valueOf(params.get("articleId"));
                        String address = params.get("address");
                        // The address value selects the share platform name passed to
                        // getArticleShare; any other value shares nothing.
                        switch (address) {
                            case "friend":
                                //微信朋友圈
                                mCommonController.getArticleShare(articleId, WechatMoments.NAME);
                                break;
                            case "qzone":
                                //qq 空间
                                mCommonController.getArticleShare(articleId, QZone.NAME);
                                break;
                            case "qq":
                                //qq
                                mCommonController.getArticleShare(articleId, QQ.NAME);
                                break;
                            case "weibo":
                                //微博
                                mCommonController.getArticleShare(articleId, SinaWeibo.NAME);
                                break;
                            case "wechat":
                                //微信
                                mCommonController.getArticleShare(articleId, Wechat.NAME);
                                break;
                        }
                        break;
                    }
                    case "article.img": {
                        //查看大图
                        String imgUrl = params.get("url");
                        CommonShowPhotoActivity.launch(NewsContentActivity.this, imgUrl);
                        break;
                    }

                }
            });

        }
    }

}
