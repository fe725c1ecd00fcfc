/*
 * Settings screen that loads saved flags and labels into its views, writes each checkbox change
 * straight back through SPUtil, and sends row clicks to dialogs, other screens or system intents.
 * It registers with EventBus in initView and unregisters in onDestroy, so the font-size label
 * follows each ChangeFontSizeEvent while the screen lives. Logout takes two steps: logout shows a
 * loader and asks PushController to unregister the push client id. Only the
 * unRegisterClientSuccess callback clears stored data and moves to the login screen.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.ActivityManager;
import com.common.base.BaseActivity;
import com.common.common.UserDataUtil;
import com.common.http.URLHelper;
import com.common.utils.AppUtil;
import com.common.utils.DataCleanUtil;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.SysAttrsController;
import com.zaltavan.ssydt.app.common.view.activity.CommonAboutUsActivity;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.login.view.activity.LoginActivity;
import com.zaltavan.ssydt.app.push.PushCallBack;
import com.zaltavan.ssydt.app.push.PushController;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;
import com.zaltavan.ssydt.utils.PermissionTipsUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineSettingsActivity extends BaseActivity implements PushCallBack {

    @BindView(R.id.tv_mine_exam_mode)
    TextView tvMineExamMode;//考试模式
    @BindView(R.id.tv_mine_fontSize)
    CommonTextView tvMineFontSize;
    @BindView(R.id.tv_settings_version)
    CommonTextView tvSettingsVersion;      //版本号
    @BindView(R.id.cb_settings_voice)
    CheckBox cbSettingsVoice;//刷题背景音乐
    @BindView(R.id.cb_settings_msg)
    CheckBox cbSettingsMsg;//消息通知
    @BindView(R.id.cb_settings_gxh)
    CheckBox cbSettingsGxh;
    @BindView(R.id.tv_settings_logout)
    CommonTextView tvSettingsLogout;                 //退出按钮
    @BindView(R.id.ll_settings_fontSize)
    LinearLayout llSettingsFontSize;//字体大小
    @BindView(R.id.ll_settings_update)
    LinearLayout llSettingsUpdate;          //检查更新
    @BindView(R.id.ll_settings_clear)
    LinearLayout llSettingsClear;//清理缓存
    @BindView(R.id.ll_settings_help)
    LinearLayout llSettingsHelp;                   //问题反馈
    @BindView(R.id.ll_settings_about)
    LinearLayout llSettingsAbout;          //关于我们

    private static final int REQUEST_PERMISSION_WRITESD_CODE = 0X005;

    private final SysAttrsController mSysAttrsController = new SysAttrsController();
    private final PushController mPushController = new PushController();

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MineSettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_settings;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; without this call changeFontSize would
        // never receive events.
        EventBus.getDefault().register(this);
        //刷题背景音乐
        boolean openExamBgm = (boolean) SPUtil.get(this, "openExamBgm", false);
        // The saved flag is applied before the listener is attached, so restoring it neither logs
        // an analytics event nor rewrites the preference.
        if (openExamBgm) {
            cbSettingsVoice.setChecked(true);
        }
        cbSettingsVoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            MobclickAgent.onEvent(MineSettingsActivity.this,"a_my_setting_brushMusic");
            SPUtil.put(MineSettingsActivity.this, "openExamBgm", isChecked);
        });

        //推送消息
        boolean openPush = (boolean) SPUtil.get(this, "openPush", true);
        // Push defaults to on. While it is on and system notifications are disabled, the
        // permission tip appears every time this screen opens.
        if (openPush) {
            cbSettingsMsg.setChecked(true);
            if(!PermissionTipsUtil.isNotificationEnabled(MineSettingsActivity.this)){
                PermissionTipsUtil.permissionTips(this);
            }
        }
        // Turning push on checks the system notification setting again; turning it off only stores
        // false.
        cbSettingsMsg.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.put(this, "openPush", isChecked);
            if (isChecked && !PermissionTipsUtil.isNotificationEnabled(MineSettingsActivity.this)) {
                PermissionTipsUtil.permissionTips(this);
            }
        });

        boolean openGxh = (boolean) SPUtil.get(this, "openGxh", false);
        // The value is set before the listener is attached, so the initial state is not written
        // back.
        cbSettingsGxh.setChecked(openGxh);
        cbSettingsGxh.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtil.put(MineSettingsActivity.this, "openGxh", isChecked);
        });
    }

    @Override
    public void getData() {

        // The stored value is read once here; after that changeFontSize keeps the label current.
        String fontSizeType = (String) SPUtil.get(this, "fontSizeType", "中");
        tvMineFontSize.setText(fontSizeType);

        String examMode = (String)SPUtil.get(this, "exam_mode", "");
        // With no stored mode the label keeps its layout text. Any stored value other than exam is
        // shown as practice mode.
        if(!TextUtils.isEmpty(examMode)){
            if(examMode.equals("exam")){
                tvMineExamMode.setText("考试模式");
            }else{
                tvMineExamMode.setText("练习模式");
            }
        }

        String versionName = AppUtil.getVersionName(this);
        tvSettingsVersion.setText("v" + versionName);
    }

    @Override
    @OnClick({R.id.ll_settings_fontSize, R.id.ll_settings_update, R.id.ll_settings_clear,
            R.id.ll_settings_help, R.id.ll_settings_about, R.id.tv_settings_logout, R.id.ll_mine_written_off
    ,R.id.ll_settings_system, R.id.ll_settings_exam_mode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_settings_fontSize:
                // The label changes only when a ChangeFontSizeEvent reaches changeFontSize.
                new ExamMoreDialog(this, false).show();
                break;
            case R.id.ll_settings_update:
                getAPPVersion();
                break;
            case R.id.ll_settings_clear:     //清理缓存
                // Clearing runs on a new thread and the success message appears at once without
                // waiting for it. The catch covers only starting the thread and the preference
                // write.
                try {
                    new Thread(DataCleanUtil::clearAllCache).start();
                    SPUtil.put(this, "examGuide", false);
                    showMsg("清除缓存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_settings_help:      //问题反馈
                MobclickAgent.onEvent(MineSettingsActivity.this,"a_my_setting_feedback");
                MineFeedBackActivity.launch(this);
                break;
            case R.id.ll_settings_system:      //前往系统应用详情界面管理权限
                // Opens the system app-details page for this package, where the user can manage
                // its permissions.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.ll_settings_about:     //关于
                CommonAboutUsActivity.launch(this);
                break;
            case R.id.tv_settings_logout:    //退出账号
                logout();
                break;
            case R.id.ll_settings_exam_mode:  //考试方式
                // The callback only logs an analytics event and updates the label with the mode
                // the dialog reports; getData reads exam_mode from storage on the next load.
                new StartExamDialog((isExamMode) -> {
                    MobclickAgent.onEvent(MineSettingsActivity.this,"a_my_setting_brushModel");
                    tvMineExamMode.setText(isExamMode ? "考试模式" : "练习模式");
                }, this).show();
                break;
            case R.id.ll_mine_written_off:
                DeleteAccountActivity.Companion.launch(MineSettingsActivity.this);
                break;
        }
    }

    private void logout() {
        // Nothing is cleared here; the loader stays up until the push controller calls
        // unRegisterClientSuccess.
        showLoadingDialog();
        mPushController.unRegisterClientId(this);
    }

    @Override
    public void unRegisterClientSuccess() {
        cancelLoadingDialog();
        // The login screen is started before the preferences, the user and exam data, and
        // URLHelper's login data are cleared.
        LoginActivity.launch(MineSettingsActivity.this);
        SPUtil.put(MineSettingsActivity.this, "msgTime", 0L);
        SPUtil.clear(MineSettingsActivity.this);
        UserDataUtil.clearUserInfo();
        UserDataUtil.clearExamInfo();
        URLHelper.clearLoginInfo();
        // After a 700 ms delay, MainActivity is passed to ActivityManager.removeActivity and this
        // screen finishes, leaving the login screen in front.
        new Handler().postDelayed(() -> {
            ActivityManager.getInstance().removeActivity(MainActivity.class);
            finish();
        }, 700);
    }


    private void getAPPVersion() {
        // If no app can handle the store details intent, startActivity throws and the web fallback
        // is opened instead. NEW_TASK is added to both intents.
        try {
            Uri uri = Uri.parse("market://details?id=com.zaltavan.ssydt");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            goToYingYongBaoWeb();
        }
    }

    /**
     * 在网页中查看应用
     */
    private void goToYingYongBaoWeb() {
        // If the browser intent also fails, the error is only printed and nothing is shown to the
        // user.
        try {
            Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.zaltavan.ssydt");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the label can be updated directly
     * even when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFontSize(ChangeFontSizeEvent event) {
        tvMineFontSize.setText(event.getFontSizeType());
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this screen during
        // teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
