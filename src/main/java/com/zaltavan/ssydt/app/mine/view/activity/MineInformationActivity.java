/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, city and phone, plus
 * whether WeChat, QQ and Weibo accounts are bound. On every onResume, mUserEntity is reloaded from
 * UserDataUtil. Each edit changes that entity, saves it locally with UserDataUtil.updateUserInfo
 * and then sends it to the server through MineInformationController. Nickname and gender changes
 * arrive as EventBus events, so the bus registration in getData must stay paired with the
 * unregistration in onDestroy. Binding state is fetched once in getData. The "已绑定"/"未绑定" label
 * text is also the state that onClick reads to choose between binding and unbinding.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.common.base.BaseActivity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.image.ImageUtil;
import com.common.utils.PhotoUtil;
import com.common.widget.CommonTextView;
import com.common.widget.MyCityPickerView;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.UploadImageController;
import com.zaltavan.ssydt.app.common.controller.callback.UploadImageCallBack;
import com.zaltavan.ssydt.app.login.view.activity.LoginChangePwdActivity;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineInformationCallBack;
import com.zaltavan.ssydt.app.mine.model.UserBindingsEntity;
import com.zaltavan.ssydt.dialog.MyBaseDialog;
import com.zaltavan.ssydt.event.RollDialogEvent;
import com.zaltavan.ssydt.utils.PermissionTipsUtil;
import com.zaltavan.ssydt.widget.RollDialogActivity;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述: 个人信息
 */

public class MineInformationActivity extends BaseActivity implements MineInformationCallBack, UploadImageCallBack {

    /**
     * These view fields are filled by MineInformationActivity_ViewBinding from the layout ids and
     * set back to null when it unbinds.
     */
    @BindView(R.id.iv_mine_userHead)
    RoundedImageView ivMineUserHead;
    @BindView(R.id.tv_mine_userName)
    CommonTextView tvMineUserName;
    @BindView(R.id.tv_mine_userGender)
    CommonTextView tvMineUserGender;
    @BindView(R.id.tv_mine_userCity)
    CommonTextView tvMineUserCity;
    @BindView(R.id.tv_mine_phone)
    CommonTextView tvMinePhone;
    @BindView(R.id.tv_mine_wechat)
    CommonTextView tvMineWechat;
    @BindView(R.id.tv_mine_qq)
    CommonTextView tvMineQq;
    @BindView(R.id.tv_mine_weibo)
    CommonTextView tvMineWeibo;
    /**
     * The picker is created and initialised in initView, but changeCity gives it a fresh config on
     * every use.
     */
    private MyCityPickerView mPicker;
    /**
     * This entity is shared by setUserInfo and every edit path. It is replaced by the stored copy
     * on each onResume, and each edit changes it in place before saving it and sending it to the
     * server.
     */
    private UserEntity mUserEntity;
    /**
     * This is created in getData, and the avatar dialog's callback relies on it, so getData must
     * have run before the header is tapped.
     */
    private RxPermissions mRxPermissions;
    private UploadImageController mUploadImageController = new UploadImageController();
    private MineInformationController mMineInformationController = new MineInformationController();
    private MyBaseDialog tipDialog;
    private ArrayList<String> mImgList = new ArrayList<>();
    /**
     * onActivityResult matches this request code to recognise results from the album picker.
     */
    private static final int REQUEST_ALBUM = 222;

    /**
     * No extras are passed; the screen reads everything it shows from UserDataUtil and the
     * bindings request.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, MineInformationActivity.class);
        from.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_information;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPicker = new MyCityPickerView();
        // initView only initialises the picker with this activity; its wheel settings are applied
        // later in changeCity.
        mPicker.init(this);
    }

    @Override
    public void getData() {
        // Registration turns on the two @Subscribe handlers below: one for a String nickname and
        // one for a RollDialogEvent.
        EventBus.getDefault().register(this);
        mRxPermissions = new RxPermissions(this);
        // The server's answer arrives in getUserBindingsSuccess, which fills the three binding
        // labels.
        mMineInformationController.getUserBindings(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes the labels reflect changes saved by other screens, such
        // as the password or nickname pages.
        setUserInfo();
    }

    @Subscribe
    public void onEventMainThread(String nickname) {
        if (mUserEntity != null) {
            mUserEntity.setNickname(nickname);
            // The change is saved locally first and then pushed to the server, the same two-step
            // order used by every edit in this class.
            UserDataUtil.updateUserInfo(mUserEntity);
            updateUserInfo(mUserEntity);
        }
    }

    private void changeUserHead() {
        // The dialog is built once and then reused. Each time its button is pressed, camera and
        // storage permissions are requested again.
        if (tipDialog == null) {
            tipDialog = new MyBaseDialog(this, v -> {
                // RxPermissions emits a single boolean, which is true only when both permissions
                // are granted.
                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // At most 1 image can be picked. The result comes back through
                                // onActivityResult under REQUEST_ALBUM.
                                PhotoUtil.openAlbumSelectPhotos(this, mImgList, 1, REQUEST_ALBUM);
                            } else {
                                // If the user refuses, a text explains how to enable storage and
                                // camera access in system settings, and nothing else happens.
                                PermissionTipsUtil.permissionTips(this, "请在设置->应用管理->时事一点通->权限管理\n开启存储空间权限\n开启相机权限\n避免影响正常功能的使用");
                            }
                        });
            });
        }
        tipDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, and so is any result other than the album
        // request.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ALBUM) {
                if (data == null) {
                    return;
                }
                // The picker returns its paths under "select_result". Only the first one is used,
                // because at most one image can be selected.
                List<String> list = data.getStringArrayListExtra("select_result");
                if (list == null || list.isEmpty()) {
                    return;
                }
                String imagePathUrl = list.get(0);
                // The local image is shown at once as a preview, but the entity's imageUrl changes
                // only when uploadUserHeadSuccess reports the server file name.
                ImageUtil.loadImage(imagePathUrl, ivMineUserHead);
                mUploadImageController.uploadUserHead(imagePathUrl, this);
            }
        }
    }

    private void changeGender() {
        ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        // The two gender options are shown by RollDialogActivity; rollDialogEvent below applies
        // the RollDialogEvent values it receives.
        RollDialogActivity.launch(this, genders);
    }

    @Subscribe
    public void rollDialogEvent(RollDialogEvent event) {
        // Only events whose getPosition() is 0 are applied; all others are ignored. The label is
        // set directly because setUserInfo runs again only on the next resume.
        if (event.getPosition() == 0) {
            tvMineUserGender.setText(event.getValue());
            mUserEntity.setGender(event.getValue());
            UserDataUtil.updateUserInfo(mUserEntity);
            updateUserInfo(mUserEntity);
        }
    }

    private void changeCity() {
        // The config is rebuilt on every tap so the wheel opens at the user's stored region. Each
        // part falls back to a fixed default on its own: with a province set but no city, the
        // wheel opens at the stored province and the default city and district.
        CityConfig config = new CityConfig.Builder()
                .titleTextColor("#ffffff")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#333333")
                .confirmText("确认")
                .confirmTextSize(14)
                .cancelTextColor("#999999")
                .cancelText("取消")
                .drawShadows(false)
                .cancelTextSize(14)
                .visibleItemsCount(5)
                .setLineColor("#f4f4f4")
                .showBackground(true)
                .province(TextUtils.isEmpty(mUserEntity.getProvince()) ? "福建省" : mUserEntity.getProvince())
                .city(TextUtils.isEmpty(mUserEntity.getCity()) ? "厦门市" : mUserEntity.getCity())
                .district(TextUtils.isEmpty(mUserEntity.getCounty()) ? "思明区" : mUserEntity.getCounty())
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();

        mPicker.setConfig(config);
        //城市选择监听
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The three names are stored as separate fields and shown joined with spaces, the
                // same format setUserInfo builds.
                tvMineUserCity.setText(String.format("%s %s %s", province.getName(), city.getName(), district.getName()));
                mUserEntity.setProvince(province.getName());
                mUserEntity.setCity(city.getName());
                mUserEntity.setCounty(district.getName());
                UserDataUtil.updateUserInfo(mUserEntity);
                updateUserInfo(mUserEntity);
            }

            @Override
            public void onCancel() {
            }
        });
        mPicker.showCityPicker();
    }

    private void setUserInfo() {
        // The stored user is used without a null check, so this screen expects a logged-in user to
        // exist in UserDataUtil.
        mUserEntity = UserDataUtil.getUserInfo();
        String imageUrl = mUserEntity.getImageUrl();
        String nickname = mUserEntity.getNickname();
        String gender = mUserEntity.getGender();
        // The city text is empty only when province, city and county are all empty. Otherwise the
        // three are joined with single spaces; for example, province A, city B and county C give
        // "A B C".
        String userCity = TextUtils.isEmpty(mUserEntity.getProvince()) && TextUtils.isEmpty(mUserEntity.getCity()) && TextUtils.isEmpty(mUserEntity.getCounty())
                ? "" : mUserEntity.getProvince() + " " + mUserEntity.getCity() + " " + mUserEntity.getCounty();
        String phone = mUserEntity.getMobile();

        // When imageUrl is empty or fails to load, the default header icon is passed as the image
        // to show instead.
        ImageUtil.loadImage(imageUrl, ivMineUserHead, R.mipmap.icon_mine_header);
        // The nickname is parsed with Html.fromHtml, so any markup or entities it contains are
        // rendered rather than shown literally. An empty nickname shows "未设置".
        tvMineUserName.setText(TextUtils.isEmpty(nickname) ? "未设置" : Html.fromHtml(nickname));
        tvMineUserGender.setText(TextUtils.isEmpty(gender) ? "未设置" : gender);
        tvMineUserCity.setText(TextUtils.isEmpty(userCity) ? "未设置" : userCity);
        tvMinePhone.setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
    }

    /**
     * Callers always save the entity locally first, so the server receives the same snapshot that
     * is stored on the device.
     */
    private void updateUserInfo(UserEntity userEntity) {
        mMineInformationController.updateUserInfo(userEntity, this);
    }

    @Override
    public void uploadUserHeadSuccess(String imageFileName) {
        if (mUserEntity != null) {
            // The server file name returned by the upload replaces imageUrl and then goes through
            // the usual save-and-sync steps.
            mUserEntity.setImageUrl(imageFileName);
            UserDataUtil.updateUserInfo(mUserEntity);
            updateUserInfo(mUserEntity);
        }
    }

    @Override
    public void getUserBindingsSuccess(UserBindingsEntity userBindingsEntity) {
        // This method works on the entity returned by UserDataUtil.getUserInfo rather than on
        // mUserEntity, and saves the binding flags back to storage.
        UserEntity userInfo = UserDataUtil.getUserInfo();
        // Each label is set to the exact text that onClick later compares with "未绑定" to decide
        // between binding and unbinding.
        if (userBindingsEntity.isWeChat()) {
            userInfo.setBindWechat(true);
            tvMineWechat.setText("已绑定");
        } else {
            userInfo.setBindWechat(false);
            tvMineWechat.setText("未绑定");
        }

        if (userBindingsEntity.isQq()) {
            userInfo.setBindQq(true);
            tvMineQq.setText("已绑定");
        } else {
            userInfo.setBindQq(false);
            tvMineQq.setText("未绑定");
        }

        if (userBindingsEntity.isWeibo()) {
            userInfo.setBindWeibo(true);
            tvMineWeibo.setText("已绑定");
        } else {
            userInfo.setBindWeibo(false);
            tvMineWeibo.setText("未绑定");
        }
        UserDataUtil.updateUserInfo(userInfo);
    }

    @Override
    public void updateUserBindingsSuccess() {
        // All profile labels are refreshed from storage.
        setUserInfo();
    }

    @Override
    public void bindingThreeSuccess(String platformName) {
        UserEntity userInfo = UserDataUtil.getUserInfo();
        // The platform name is compared with ShareSDK's NAME constants. If it matches none, no
        // label changes, but the entity is still saved.
        if (QQ.NAME.equals(platformName)) {
            tvMineQq.setText("已绑定");
            userInfo.setBindQq(true);
        }
        if (Wechat.NAME.equals(platformName)) {
            tvMineWechat.setText("已绑定");
            userInfo.setBindWechat(true);
        }
        if (SinaWeibo.NAME.equals(platformName)) {
            tvMineWeibo.setText("已绑定");
            userInfo.setBindWeibo(true);
        }
        UserDataUtil.updateUserInfo(userInfo);
    }

    @Override
    public void unBindingThreeSuccess(String platformName) {
        UserEntity userInfo = UserDataUtil.getUserInfo();
        // This mirrors bindingThreeSuccess, clearing the flag and label for the matching platform.
        if (QQ.NAME.equals(platformName)) {
            tvMineQq.setText("未绑定");
            userInfo.setBindQq(false);
        }
        if (Wechat.NAME.equals(platformName)) {
            tvMineWechat.setText("未绑定");
            userInfo.setBindWechat(false);
        }
        if (SinaWeibo.NAME.equals(platformName)) {
            tvMineWeibo.setText("未绑定");
            userInfo.setBindWeibo(false);
        }
        UserDataUtil.updateUserInfo(userInfo);
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and asks the controller to unbind, and the
     * result comes back through unBindingThreeSuccess.
     */
    public void showUnBindingThree(String platformName) {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content("是否解绑社交账号")
                .btnText("取消", "确定")
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();
        dialog.setOnBtnClickL(dialog::superDismiss, () -> {
            dialog.superDismiss();
            mMineInformationController.unBindingsThree(platformName, this);
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every id listed here is routed by MineInformationActivity_ViewBinding to this one method,
     * which tells the taps apart by view id.
     */
    @OnClick({R.id.fl_header, R.id.ll_mine_userName, R.id.ll_mine_userGender, R.id.ll_mine_userCity, R.id.ll_mine_changePwd, R.id.ll_mine_phone, R.id.ll_mine_wechat, R.id.ll_mine_qq, R.id.ll_mine_weibo})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header:
                changeUserHead();
                break;

            case R.id.ll_mine_userName:
                // The current nickname is passed as the launch argument.
                MineChangeUserNameActivity.launch(this, mUserEntity.getNickname());
                break;

            case R.id.ll_mine_userGender:
                changeGender();
                break;

            case R.id.ll_mine_userCity:
                if (mPicker != null) {
                    changeCity();
                }
                break;
            case R.id.ll_mine_changePwd:
                LoginChangePwdActivity.launch(this);
                break;

            case R.id.ll_mine_wechat:
                // The bind flow starts only when the label reads exactly "未绑定". Any other text,
                // including whatever the layout shows before the bindings arrive, opens the unbind
                // confirmation instead.
                if ("未绑定".equals(tvMineWechat.getText().toString())) {
                    mMineInformationController.threeBindings(Wechat.NAME, this);
                } else {
                    showUnBindingThree(Wechat.NAME);
                }
                break;

            case R.id.ll_mine_qq:
                if ("未绑定".equals(tvMineQq.getText().toString())) {
                    mMineInformationController.threeBindings(QQ.NAME, this);
                } else {
                    showUnBindingThree(QQ.NAME);
                }
                break;
            case R.id.ll_mine_weibo:
                if ("未绑定".equals(tvMineWeibo.getText().toString())) {
                    mMineInformationController.threeBindings(SinaWeibo.NAME, this);
                } else {
                    showUnBindingThree(SinaWeibo.NAME);
                }
                break;
        }
    }
}
