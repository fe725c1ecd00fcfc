/*
 * Shows one article: fetches its HTML body, detail metadata and bottom-bar counts through a
 * ContentListController, and reports the results back through the NewsCallBack methods. The HTML
 * goes into a WebView, and scripts are injected into it once each page finishes. Detail metadata
 * either stores a music track, to be played when the page calls back through the "androidjs"
 * bridge, or sizes and starts an embedded video. Like and favorite taps flip local flags and
 * counts at once, then tell the controller. An EventBus subscription applies the saved web font
 * size after loading completes.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.parse.JsonManager;
import com.common.utils.SPUtil;
import com.common.utils.ScreenUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.model.JavaScriptEntity;
import com.zaltavan.ssydt.app.common.view.activity.CommonShowPhotoActivity;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCallBack;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zaltavan.ssydt.app.unit.controller.ContentListController;
import com.zaltavan.ssydt.app.unit.model.CommonArticleDetailEntity;
import com.zaltavan.ssydt.dialog.NewsBottomDialog;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.ChangeWebFontSizeEvent;
import com.zaltavan.ssydt.widget.LollipopFixedWebView;
import com.musiclib.data.model.Song;
import com.musiclib.helper.MediaPlayHelper;
import com.musiclib.helper.MyJZVideoPlayerStandard;
import com.musiclib.player.Player;
import com.musiclib.utils.ResUtil;
import com.musiclib.utils.VideoUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import cyvelor.sirdc.com.xclibrary.widget.music.MusicPlayerView;

public class XCContentActivity extends BaseActivity implements NewsCallBack {

    /**
     * Intent extra key shared by launch() and initView(), so both sides read and write the same
     * entry.
     */
    private static String NEWSID = "newsId";
    @BindView(R.id.wv_news_content)
    LollipopFixedWebView wvNewsContent;
    @BindView(R.id.tv_news_comment)
    TextView tvNewsComment;
    @BindView(R.id.tv_news_commentNum)
    CommonTextView tvNewsCommentNum;
    @BindView(R.id.iv_news_favo)
    ImageView ivNewsFavo;
    @BindView(R.id.iv_news_like)
    ImageView ivNewsLike;
    @BindView(R.id.fl_news_like)
    LinearLayout flNewsLike;
    @BindView(R.id.tv_news_likeNum)
    CommonTextView tvNewsLikeNum;
    @BindView(R.id.music_player_view)
    MusicPlayerView mMusicPlayerView;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard mJzVideoPlayerStandard;
    /**
     * Like count shown in the bar; it is seeded from the bottom info and then moved by one on each
     * like or unlike tap.
     */
    private int mCurrentLikeNum = 0;
    private String mNewsId;
    /**
     * Every request goes through this controller with the activity as the callback, so results
     * arrive in the get...Success and showError methods below.
     */
    private ContentListController newsListController = new ContentListController();
    private boolean isCollection;
    private boolean isLike;
    /**
     * Set only when the detail resource type is "01"; they stay null or zero until then, and a
     * "play" bridge call reads them as they are.
     */
    private String musicUrl, musicTitle;
    private int musicUrlDuration;

    /**
     * Records the analytics event before starting, so every launch through this method is counted,
     * including article links followed from inside the page.
     */
    public static void launch(Activity from, String newsId) {
        MobclickAgent.onEvent(from, "a_article_detail");
        Intent intent = new Intent(from, XCContentActivity.class);
        intent.putExtra(NEWSID, newsId);
        from.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_article_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The dialog stays up until the WebView reports progress 100.
        showLoadingDialog();
        // The same bridge class is exposed under two names: page scripts call doAction through
        // "androidjs", and the injected image handlers call openImage through "imagelistner".
        wvNewsContent.addJavascriptInterface(new JavaScriptInterface(this), "androidjs");
        wvNewsContent.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
        wvNewsContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the loading dialog closes and the saved size label is posted;
                // "中" is used when nothing is stored, which changeFontSize maps to size '2'.
                if (newProgress == 100) {
                    cancelLoadingDialog();
                    String sizetype = (String) SPUtil.get(XCContentActivity.this, "fontWebViewSizeType", "中");
                    EventBus.getDefault().post(new ChangeWebFontSizeEvent(sizetype));
                }
            }
        });
        wvNewsContent.setWebViewClient(new WebViewClient() {

            // Runs after each load: caps image widths, attaches click handlers to images, turns
            // image loading on if it is off, then hides elements with the page's comment classes.
            @Override
            public void onPageFinished(WebView view, String url) {
                //重置webview中img标签的图片大小
                imgReset(view);

                //添加点击图片监听
                addImageClickListner(view);
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

                //隐藏页面中的评论区域
                view.loadUrl("javascript:(function() { var elements = document.getElementsByClassName('comment padding-side'); for (var i = 0; i < elements.length; i++) {     elements[i].style.display = 'none'; } })()");
            }
        });

        // Registration must come before the first load finishes, otherwise the font-size event
        // posted at progress 100 has no subscriber here.
        EventBus.getDefault().register(this);
        mNewsId = getIntent().getStringExtra(NEWSID);

    }

    @Override
    public void getData() {
        // Content and detail are requested separately, and their callbacks can come back in either
        // order.
        newsListController.getNewsContent(mNewsId, this);
        newsListController.getNewsDetail(mNewsId, this);
    }


    @Override
    public void showError() {
        // Shows the status layout over the WebView area when a request reports an error.
        initStatusLayout(wvNewsContent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume after onDestroy has released the WebView.
        if (wvNewsContent != null) {
            wvNewsContent.onResume();
        }

        //获取关于文章底部信息
        newsListController.getNewsBottomInfo(mNewsId, this);

        //处理歌曲文件的显示
        onHanddleMusicView();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /***
     * 处理歌曲的显示控件
     */
    private void onHanddleMusicView() {

        // The player view is only started when the shared Player is already playing or paused;
        // otherwise it is left as it is.
        if (Player.getInstance().isPlaying() || Player.getInstance().isPauce()) {
            mMusicPlayerView.autoPlay();
        }
    }

    @Override
    public void getNewsContentSuccess(String newsContent) {
        // Empty or null content leaves the WebView blank, and the loading dialog stays until
        // progress reaches 100.
        if (TextUtils.isEmpty(newsContent)) {
            return;
        }

        try {
            // A base URL is given so that relative links and resources in the HTML resolve against
            // it.
            wvNewsContent.loadDataWithBaseURL("http://news.example/", newsContent, "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getNewsBottomInfoSuccess(NewsBottomInfoEntity entity) {
        tvNewsCommentNum.setText(entity.getCommentsNum());
        tvNewsLikeNum.setText(entity.getPraiseNum() + "");
        // Only the exact string "01" counts as set; any other value shows the unselected icon.
        isCollection = entity.getIsCollection().equals("01") ? true : false;
        isLike = entity.getIsPraise().equals("01") ? true : false;
        mCurrentLikeNum = entity.getPraiseNum();
        ivNewsFavo.setImageResource(isCollection ? R.mipmap.icon_question_exam_fav_sel : R.mipmap.icon_question_exam_fav_nor);
        ivNewsLike.setImageResource(isLike ? R.mipmap.icon_comment_like_sel : R.mipmap.icon_comment_like_nor);

        // The listener is installed here, not in initView, so a tap can only act on flags loaded
        // from the server; each resume installs a new one in place of the last.
        flNewsLike.setOnClickListener(v -> {
            // The UI flips at once without waiting for the server: with 5 likes and not liked, a
            // tap shows 6 and the selected icon, and a second tap goes back to 5.
            if (isLike) {
                mCurrentLikeNum--;
                isLike = false;
                newsListController.doDislikeNews("01", mNewsId, this);
            } else {
                mCurrentLikeNum++;
                isLike = true;
                newsListController.doLikeNews("01", mNewsId, this);
            }
            ivNewsLike.setImageResource(isLike ? R.mipmap.icon_comment_like_sel : R.mipmap.icon_comment_like_nor);
            tvNewsLikeNum.setText(String.valueOf(mCurrentLikeNum));
        });
    }


    @Override
    public void getNewsDetailSuccess(String newsDetail) {

        // Nothing happens unless both the parsed entity and its results are present; an empty or
        // unknown resource type does nothing as well.
        CommonArticleDetailEntity detailEntity = JsonManager.jsonToBean(newsDetail, CommonArticleDetailEntity.class);
        if (detailEntity != null && detailEntity.getResults() != null) {
            CommonArticleDetailEntity.ResultBean detailEntityResults = detailEntity.getResults();
            if (detailEntityResults != null) {
                String resourceType = detailEntityResults.getResourceType();
                String resourceUrl = detailEntityResults.getResourceUrl();
                String originalUrl = detailEntityResults.getOriginalUrl();
                if (resourceType == null || "".equals(resourceType)) {
                } else if ("01".equals(resourceType)) {
                    musicUrl = resourceUrl;
                    // The int cast binds before the multiplication, so a duration of 240 is stored
                    // as 240000.
                    musicUrlDuration = (int) detailEntityResults.getUrlDuration() * 1000;
                    musicTitle = detailEntityResults.getTitle();

                } else if ("02".equals(resourceType)) {
                    //展示视频控件
                    LinearLayout.LayoutParams layoutParams = setIvLayoutHeight();
                    // The video container is made visible only for resource type "02", at a 16:9
                    // height.
                    ll_video.setLayoutParams(layoutParams);
                    ll_video.setVisibility(View.VISIBLE);

                    //设置背景封面
                    new Thread(() -> {
                        // The cover frame is downloaded off the main thread; if the download fails
                        // the bitmap stays null and the thumbnail is set to null.
                        Bitmap bitmap = null;
                        try {
                            bitmap = VideoUtils.getHttpBitmap(resourceUrl + "?vframe/jpg/offset/0");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0f, 1f);
                        mAlphaAnimation.setDuration(100);
                        mAlphaAnimation.setFillAfter(false);

                        if (mJzVideoPlayerStandard != null && mJzVideoPlayerStandard.thumbImageView != null) {
                            mJzVideoPlayerStandard.thumbImageView.setAnimation(mAlphaAnimation);
                            Bitmap finalBitmap = bitmap;
                            // The ImageView can only be changed on the UI thread, and the player
                            // is checked again because the activity may have been torn down while
                            // the download ran.
                            runOnUiThread(() -> {
                                if (mJzVideoPlayerStandard != null) {
                                    mJzVideoPlayerStandard.thumbImageView.setImageBitmap(finalBitmap);
                                }
                            });
                        }

                    }).start();


                    //播放视频
                    MediaPlayHelper.startPlay(detailEntityResults.getTitle(), ResUtil.dealUrl(originalUrl), mJzVideoPlayerStandard);

                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeWebFontSizeEvent event) {
        // Maps each size label to the page's fontSizeChange argument: "小" to '1', "中" to '2', "大"
        // to '3', "特大" to '4'; any other label changes nothing.
        switch (event.getFontSizeType()) {
            case "大":
                wvNewsContent.loadUrl("javascript:fontSizeChange('3')");
                break;
            case "小":
                wvNewsContent.loadUrl("javascript:fontSizeChange('1')");
                break;
            case "中":
                wvNewsContent.loadUrl("javascript:fontSizeChange('2')");
                break;
            case "特大":
                wvNewsContent.loadUrl("javascript:fontSizeChange('4')");
                break;
        }
    }


    @Override
    protected void onDestroy() {
        if (wvNewsContent != null) {
            // The WebView is blanked, cleared and destroyed before the field is nulled, and the
            // null checks elsewhere rely on this.
            wvNewsContent.loadUrl("about:blank");
            wvNewsContent.clearHistory();
            wvNewsContent.removeAllViews();
            wvNewsContent.destroy();
            wvNewsContent = null;
        }
        // Unregistering here pairs with the registration in initView, so no font event reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.iv_news_share, R.id.iv_news_more, R.id.fl_news_comment, R.id.tv_news_comment, R.id.iv_news_favo, R.id.iv_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_news_comment:
                ArticleAddCommentActivity.launch(this, mNewsId);
                break;
            case R.id.fl_news_comment:
                // Toggles between top and bottom: at scroll 0 it jumps to the full content height,
                // and from anywhere else it returns to the top.
                if (wvNewsContent.getScrollY() == 0) {
                    wvNewsContent.scrollTo(0, wvNewsContent.computeVerticalScrollRange());
                } else {
                    wvNewsContent.scrollTo(0, 0);
                }
                break;
            case R.id.iv_news_share:
                new ShareDialog(XCContentActivity.this, "article", String.valueOf(mNewsId)).show();
                break;
            case R.id.iv_news_more:
                new NewsBottomDialog(this).show();
                break;
            case R.id.iv_news_favo:
                // Favorites follow the like pattern: the flag and icon change at once, and the
                // controller call goes out with the new state.
                if (isCollection) {
                    isCollection = false;
                    newsListController.doDisFavoNews("01", mNewsId, this);
                } else {
                    isCollection = true;
                    newsListController.doFavoNews("01", mNewsId, this);
                }
                ivNewsFavo.setImageResource(isCollection ? R.mipmap.icon_question_exam_fav_sel : R.mipmap.icon_question_exam_fav_nor);
                break;
            case R.id.iv_finish:
                finish();
                break;
        }

    }


    /**
     * Only reached through the "play" bridge action, using the fields stored for resource type
     * "01".
     */
    private void playMusic(String musicTitle, String musicUrl, int musicUrlDuration) {

        Song song = new Song();
        song.setTitle(musicTitle);
        song.setPath(musicUrl);
        song.setDuration(musicUrlDuration);
        mMusicPlayerView.play(song);
    }


    private LinearLayout.LayoutParams setIvLayoutHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_video.getLayoutParams();
        // The height is screen width times 9/16 in integer math; a 1080-pixel-wide screen gives
        // 607.
        layoutParams.height = (ScreenUtil.getScreenWidth(this) * 9 / 16);
        return layoutParams;
    }

    /**
     * 返回键优先交给视频播放器处理
     */
    @Override
    public void onBackPressed() {
        // If the video player handles the back press, for example to leave full screen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 限制图片最大宽度为页面宽度
     **/
    private void imgReset(WebView webView) {
        // Capping max-width at 100% keeps images within the page width without enlarging small
        // ones.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                " for(var i=0;i<objs.length;i++) " +
                " {var img = objs[i];       " +
                "img.style.maxWidth = '100%'; " +
                "  }" +
                "})()");
    }

    // 注入js函数监听图片点击
    private void addImageClickListner(WebView webView) {
        // Each img gets an onclick that passes its src to openImage through the "imagelistner"
        // bridge name, so that name must match the registration in initView.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }


    /**
     * Inner class, so doAction can reach the activity's fields and runOnUiThread; bridge calls
     * come in on a WebView thread, not the main thread.
     */
    public class JavaScriptInterface {
        Activity activity;

        JavaScriptInterface(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(String img){
            CommonShowPhotoActivity.launch(activity,img);
        }

        @JavascriptInterface
        public void doAction(String jsonStr) {
            // The JSON is parsed on the UI thread; it is expected to carry a method name and a
            // params map.
            runOnUiThread(() -> {
                JavaScriptEntity javaScriptEntity = GsonManager.gsonToBean(jsonStr, JavaScriptEntity.class);
                String method = javaScriptEntity.getMethod();
                Map params = javaScriptEntity.getParams();
                // Only "play" and "aticleDetail" are handled, spelled exactly as the page sends
                // them; any other method is ignored.
                switch (method) {
                    case "play":
                        if (mMusicPlayerView != null) {
                            playMusic(musicTitle, musicUrl, musicUrlDuration);
                        }
                        break;
                    case "aticleDetail":
                        // Opens a new instance of this activity for the articleId in params,
                        // stacked on top of the current one.
                        XCContentActivity.launch(XCContentActivity.this, (String) params.get("articleId"));
                        break;
                }

            });
        }
    }

}
