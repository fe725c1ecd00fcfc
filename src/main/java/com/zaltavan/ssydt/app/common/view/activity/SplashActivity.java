/*
 * Decides what to show at launch and where to go next. On first run the app_first flag is still
 * true, so it shows AppServiceDialog and moves on only after the dialog's callback clears the
 * flag. Otherwise, if a banner is cached and the user has both a login id and a token, it shows
 * the banner with a countdown. toNextPage is the common exit: it stops the countdown, stores the
 * agree flag, starts the SDKs, then opens LoginActivity or MainActivity depending on stored
 * credentials, and finishes. Tapping the banner action instead opens a screen chosen by the
 * banner's relation type.
 */
package com.zaltavan.ssydt.app.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.http.URLHelper;
import com.common.image.ImageUtil;
import com.common.utils.SPUtil;
import com.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.MyApplication;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.model.BannerEntity;
import com.zaltavan.ssydt.app.login.view.activity.LoginActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.dialog.AppServiceDialog;
import com.zaltavan.ssydt.widget.CountDownView;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity {
    ImageView ivAd;
    CountDownView tvSkip;
    TextView tvNext;
    /**
     * Set only in the ad branch of startToMain, the same branch that makes tvNext visible, and
     * read by the tvNext click handler.
     */
    BannerEntity banner;
    private AppServiceDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        ivAd = findViewById(R.id.iv_ad);
        tvSkip = findViewById(R.id.countDownView);
        tvNext = findViewById(R.id.tv_splash_action);
        // Runs before the listeners below are attached; it either shows the dialog, starts the
        // countdown, or calls toNextPage, which finishes this activity.
        startToMain();
        tvSkip.setOnClickListener(v -> {
            toNextPage();
        });
        // A skip tap and the countdown's end share one exit, so both lead to the same screen.
        tvSkip.setCompleteListener(() -> toNextPage());
        tvNext.setOnClickListener(v -> {
            String relationType = banner.getRelationType();
            String relationId = banner.getRelationId();
            // For types 01, 02 and 05 MainActivity starts first and the detail screen second, so
            // backing out of the detail screen returns to MainActivity.
            if ("01".equals(relationType)) {   //跳转网页
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                BaseWebActivity.launch(SplashActivity.this, relationId, banner.getTitle());
                tvSkip.stopCountDown();
                finish();
            } else if ("02".equals(relationType)) {  //跳转新闻详情
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // A relationId that is not numeric shows the generic error; MainActivity still opens.
                try {
                    NewsContentActivity.launch(SplashActivity.this, Long.parseLong(relationId));
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast(SplashActivity.this, "未知错误,稍后再试");
                }
                tvSkip.stopCountDown();
                finish();
            } else if ("05".equals(relationType)) {  //跳转课程详情
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                try {
                    // Same fallback as the news branch: an id that is not an integer shows a toast
                    // while MainActivity still opens.
                    SLCourseActivity.Companion.launch(SplashActivity.this, Integer.parseInt(relationId));
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast(SplashActivity.this, "未知错误,稍后再试");
                }
                tvSkip.stopCountDown();
                finish();
            } else if ("06".equals(relationType)) {  //跳转会员中心
                tvSkip.stopCountDown();
                // startActivities builds MainActivity and the VIP screen as a back stack in one
                // call, with the VIP screen on top.
                startActivities(new Intent[]{new Intent(SplashActivity.this, MainActivity.class), new Intent(SplashActivity.this, MineMyVipActivity.class)});
                finish();
            } else {
                // Any other relation type only shows a toast and keeps the splash open, with the
                // countdown still running toward toNextPage.
                ToastUtil.showShortToast(SplashActivity.this, "未知错误,稍后再试");
            }
        });
    }

    private void startToMain() {
        // Defaults to true when the key is absent, so a fresh install takes the dialog path.
        Boolean first_app = (Boolean) SPUtil.get(this, "app_first", true);
        if (first_app) {
            // The dialog is created once and reused if startToMain runs again.
            if (mDialog == null) {
                mDialog = new AppServiceDialog(this, v -> {
                    SPUtil.put(SplashActivity.this, "app_first", false);
                    toNextPage();
                });
            }
            mDialog.show();
        } else {
            String adString = (String) SPUtil.get(SplashActivity.this, "SP_SPLASH_AD", "");
            // Without a cached banner JSON, a login id or a token, no ad is shown and the app
            // moves on at once.
            if (adString == null || adString.isEmpty() || TextUtils.isEmpty(URLHelper.getUserLoginId()) || TextUtils.isEmpty(URLHelper.getUserToken())) {
                toNextPage();
            } else {
                banner = new Gson().fromJson(adString, BannerEntity.class);
                ImageUtil.loadImage(banner.getImgUrl(), ivAd);
                tvSkip.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
                tvSkip.startCountdown();
            }
        }
    }

    private void toNextPage() {
        // Reached from the dialog, the skip button, the countdown's end or startToMain, so it
        // stops the countdown whichever way it was reached.
        tvSkip.stopCountDown();
        initSDK();
        if (TextUtils.isEmpty(URLHelper.getUserLoginId()) || TextUtils.isEmpty(URLHelper.getUserToken())) {
            LoginActivity.launch(this);
        } else {
            MainActivity.launch(this);
        }
        finish();
    }

    private void initSDK() {
        // The agree flag is written before MyApplication.initSDK runs.
        SPUtil.put(this, "agree", true);
        MyApplication.getInstance().initSDK();
    }

    /**
     * Handles key presses without calling super and reports each one as unhandled by returning
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
