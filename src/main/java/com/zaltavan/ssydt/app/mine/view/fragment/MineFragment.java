/*
 * Shows the signed-in user's profile page and sends taps on its entries to other screens. Each
 * time the page becomes visible, through onResume or through onHiddenChanged when unhidden, it
 * asks two controllers for the user info, the coin and diamond counts and the medals, passing
 * itself as the callback. It also redraws the unread-message badge from a global count. The
 * callbacks store results in the user record and redraw from it, or fill six medal slots whose
 * views initView groups into three parallel arrays. Taps on the bound views arrive in
 * onViewClicked, which logs some analytics events and launches the matching activity.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseFragment;
import com.common.common.AppConstant;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.image.ImageUtil;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.collection.activity.CollectionActivity;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack;
import com.zaltavan.ssydt.app.mine.controller.callback.MineCallBack;
import com.zaltavan.ssydt.app.mine.view.activity.MineCoinTaskActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineCommentListActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineDiamondsActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineErrorsActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineInformationActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMsgActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyExamActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineSettingsActivity;
import com.zaltavan.ssydt.app.mine.view.activity.ServiceActivity;
import com.zaltavan.ssydt.app.order.activity.MyOrderActivity;
import com.zaltavan.ssydt.app.pk.controller.PkController;
import com.zaltavan.ssydt.app.pk.controller.callback.MedelCallBack;
import com.zaltavan.ssydt.app.pk.model.MedalEntity;
import com.zaltavan.ssydt.dialog.MedalShowDialog;
import com.zaltavan.ssydt.utils.UserInformationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.MineCourseActivity;

/**
 * Serves as the callback for all three controller requests, so every response comes back to this
 * instance's methods.
 */
public class MineFragment extends BaseFragment implements MineCallBack, CoinCallBack,MedelCallBack {

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_mine_userHead)
    RoundedImageView ivMineUserHead;
    @BindView(R.id.tv_mine_userName)
    TextView tvMineUserName;
    @BindView(R.id.layout)
    NestedScrollView mLayout;
    @BindView(R.id.tv_vip_time)
    TextView tvVipTime;
    @BindView(R.id.iv_svip)
    ImageView ivSVip;
    @BindView(R.id.tv_main_msgTip)
    CommonTextView tvMainMsgTip;
    /**
     * Holds the last value passed to onHiddenChanged. It starts false, so a fragment that was
     * never hidden refreshes on every resume.
     */
    private boolean hidden;

    public static MineFragment newInstance() {
        return new MineFragment();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, so a fragment kept alive behind a sibling does not refetch. The
        // three requests each report to a different callback below, while the badge is redrawn at
        // once from the global count.
        if (!hidden&&mMineInformationController!=null) {
            mMineInformationController.getUserInfo(this);
            mMineInformationController.getUserCoin(this);
            pkController.getMyMedals(this);
            refreshMsgTip();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag is stored before onResume is called because onResume reads it. Showing or
        // hiding a fragment does not itself trigger onResume, so this call is what refreshes the
        // page when it is unhidden.
        this.hidden=hidden;
        if (!hidden){
            onResume();
        }
    }

    /**
     * The binding class looks up its ids in this layout, so every id it requires must exist here
     * or binding fails.
     */
    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(mActivity,"a_my");
        // The three arrays must list the slots in the same order, because getMyMedalSuccess uses
        // one index into all of them: index 0 is the qinxue slot and index 5 the xueba slot. The
        // arrays copy the references the fields hold at this moment, so the views must already be
        // bound.
        mMetalImageArray=new ImageView[]{ivMineQinxue,ivMineFendou,ivMineWuxing,ivMineGaofen,ivMineLiansheng,ivMineXueba};
        mMetalTextArray=new TextView[]{tvMineQinxue,tvMineFendou,tvMineWuxing,tvMineGaofen,tvMineLiansheng,tvMineXueba};
        mMetalArray=new LinearLayout[]{llMineQinxue,llMineFendou,llMineWuxing,llMineGaofen,llMineLiansheng,llMineXueba};
    }

    @Override
    public void getData() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Redraws the header from the stored user record, not from a callback argument, so it shows
     * whatever UserDataUtil currently holds.
     */
    private void setUserInfo() {
        UserEntity userInfo = UserDataUtil.getUserInfo();
        String nickname = userInfo.getNickname();
        boolean vip = userInfo.isVip();
        if (vip) {
            tvMineUserName.setTextColor(Color.parseColor("#ecc9a9"));
            tvVipTime.setVisibility(View.VISIBLE);
            // Only type 0 counts as plain VIP. Any other value gets the SVIP label.
            if (userInfo.getVipType()==0){
                tvVipTime.setText("VIP到期时间："+userInfo.getVipEndTime());
            }else{
                tvVipTime.setText("SVIP到期时间："+userInfo.getVipEndTime());
            }

        } else {
            tvVipTime.setVisibility(View.GONE);
            tvMineUserName.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        }
        // The type test is repeated outside the vip branch. With vip true and type 2, the SVIP
        // icon shows and the VIP icon hides. With vip false, both ternaries give GONE, so neither
        // icon shows whatever the type.
        if (userInfo.getVipType()==0){
            ivVip.setVisibility(vip ? View.VISIBLE : View.GONE);
            ivSVip.setVisibility(View.GONE);
        }else {
            ivSVip.setVisibility(vip ? View.VISIBLE : View.GONE);
            ivVip.setVisibility(View.GONE);
        }
        ImageUtil.loadImage(userInfo.getImageUrl(), ivMineUserHead, R.mipmap.icon_mine_header);
        // Nicknames go through Html.fromHtml, so markup in them is rendered rather than shown as
        // text. An empty or null nickname shows the fixed placeholder for "not set".
        tvMineUserName.setText(TextUtils.isEmpty(nickname) ? "未设置" : Html.fromHtml(nickname));
    }

    /**
     * 个人页各入口的点击处理
     *
     * @param view
     */
    @OnClick({R.id.iv_mine_userHead, R.id.tv_mine_userName, R.id.view_open_vip, R.id.tv_mine_account,
            R.id.ll_mine_myExam, R.id.ll_mine_myTask, R.id.tv_mine_my_order, R.id.ll_mine_myError, R.id.ll_mine_myCard, R.id.tv_mine_myFavo,
            R.id.iv_mine_setting, R.id.ll_mine_myComment, R.id.ll_mine_service, R.id.fl_mine_msg, R.id.tv_mine_course})
    public void onViewClicked(View view) {
        // Several ids share a destination. Course and card both open MineCourseActivity, and head
        // and name both open the profile.
        switch (view.getId()) {
            // Every id in the OnClick list has a case here, so a new entry needs both its id in
            // that list and a case in this switch.
            case R.id.tv_mine_course:
                MineCourseActivity.Companion.launch(mActivity);
                break;
            case R.id.iv_mine_userHead:
            case R.id.tv_mine_userName:
                MineInformationActivity.launch(mActivity);
                break;
            case R.id.view_open_vip:
                MineMyVipActivity.launch(mActivity);
                break;
            // Only the account, error, service, exam, task, setting, order, favorite and message
            // entries log an analytics event before launching. Course, card, comment, VIP, head
            // and name launch directly.
            case R.id.tv_mine_account:
                MobclickAgent.onEvent(mActivity,"a_my_account");
                MineDiamondsActivity.launch(mActivity);
                break;
            case R.id.ll_mine_myError:
                MobclickAgent.onEvent(mActivity,"a_myWrongSubject");
                MineErrorsActivity.launch(mActivity);
                break;
            case R.id.ll_mine_service:
                MobclickAgent.onEvent(mActivity,"a_my_kefu");
                ServiceActivity.Companion.launch(mActivity);
                break;
            case R.id.ll_mine_myCard:
                MineCourseActivity.Companion.launch(mActivity);
                break;
            case R.id.ll_mine_myExam:
                MobclickAgent.onEvent(mActivity,"a_my_examinationInformation");
                MineMyExamActivity.launch(mActivity);
                break;
            case R.id.ll_mine_myTask:
                MobclickAgent.onEvent(mActivity,"a_my_activityTask");
                MineCoinTaskActivity.launch(mActivity);
                break;
            case R.id.ll_mine_myComment:
                MineCommentListActivity.launch(mActivity);
                break;
            case R.id.iv_mine_setting:
                MobclickAgent.onEvent(mActivity,"a_my_setting");
                MineSettingsActivity.launch(mActivity);
                break;
            case R.id.tv_mine_my_order:
                MobclickAgent.onEvent(mActivity,"a_my_order");
                MyOrderActivity.Companion.launch(mActivity);
                break;
            case R.id.tv_mine_myFavo:
                MobclickAgent.onEvent(mActivity,"a_my_collection");
                CollectionActivity.Companion.launch(mActivity);
                break;
            case R.id.fl_mine_msg:
                MobclickAgent.onEvent(mActivity,"a_my_message");
                MineMsgActivity.launch(mActivity);
                break;
        }
    }

    /**
     * 获取个人信息回调
     *
     * @param userEntity
     */
    @Override
    public void getUserInfoSuccess(UserEntity userEntity) {
        // setUserInfo ignores userEntity and reads the record from UserDataUtil, so it shows the
        // new data only if the update call before it has stored it there.
        UserInformationUtil.updateUserInfo(userEntity);
        setUserInfo();
    }

    @Override
    public void getUserCoinSuccess(long coinCount, long diamondCount) {
        // Reads, modifies and writes back the stored user. Only the coin and diamond counts
        // change, the other fields keep their stored values, and nothing on this page is redrawn
        // from them.
        UserEntity userInfo = UserDataUtil.getUserInfo();
        userInfo.setCoin(coinCount);
        userInfo.setDiamondCount(diamondCount);
        UserDataUtil.updateUserInfo(userInfo);
    }
    // 按顺序把勋章填入各勋章位，点亮的用点亮图片
    @Override
    public void getMyMedalSuccess(List<MedalEntity> medalEntities) {
        // Medal i goes to slot i of the six-slot arrays from initView, so the list order decides
        // which slot shows which medal. Slots past the end of the list keep whatever they showed
        // before.
        for(int i=0;i<medalEntities.size();i++){
            MedalEntity entity=medalEntities.get(i);
            if(entity.isLight()){
                // Both branches append the same query suffix, so the lit and unlit cases differ
                // only in which base URL is loaded.
                ImageUtil.loadImage(entity.getLightImages()+"?imageView2/0/w/40/h/40",mMetalImageArray[i]);
            }else {
                ImageUtil.loadImage(entity.getImages()+"?imageView2/0/w/40/h/40",mMetalImageArray[i]);
            }
            mMetalImageArray[i].setVisibility(View.VISIBLE);
            mMetalTextArray[i].setText(entity.getName());
            // Each call replaces the slot's listener, and the lambda captures this iteration's
            // entity. A tap therefore opens the dialog with the medal from the latest response,
            // turned into JSON by GsonManager.
            mMetalArray[i].setOnClickListener((view) -> {
                MobclickAgent.onEvent(mActivity,"a_my_medal");
                new MedalShowDialog(mActivity, GsonManager.beanToGson(entity)).show();
            });
        }
    }
    public  void refreshMsgTip(){
        // MSGCOUNT is a static count shared across the app, and onResume reads it through this
        // method each time. A count of 0 or less hides the badge; a count of 3 shows the text 3.
        if(AppConstant.MSGCOUNT>0){
            tvMainMsgTip.setVisibility(View.VISIBLE);
            tvMainMsgTip.setText(String.valueOf(AppConstant.MSGCOUNT));
        }else {
            tvMainMsgTip.setVisibility(View.GONE);
        }
    }

    /**
     * Both controllers live as long as the fragment, and each request passes this fragment in as
     * its callback.
     */
    private final MineInformationController mMineInformationController = new MineInformationController();
    private final PkController pkController=new PkController();
    /**
     * Each medal slot has a container, a name label and an image. The binding class assigns them
     * without click listeners, because getMyMedalSuccess attaches the container listeners once
     * medals arrive.
     */
    @BindView(R.id.ll_mine_xueba)
    LinearLayout llMineXueba;
    @BindView(R.id.tv_mine_xueba)
    TextView tvMineXueba;
    @BindView(R.id.iv_mine_xueba)
    ImageView ivMineXueba;
    @BindView(R.id.ll_mine_liansheng)
    LinearLayout llMineLiansheng;
    @BindView(R.id.tv_mine_liansheng)
    TextView tvMineLiansheng;
    @BindView(R.id.iv_mine_liansheng)
    ImageView ivMineLiansheng;
    @BindView(R.id.ll_mine_gaofen)
    LinearLayout llMineGaofen;
    @BindView(R.id.tv_mine_gaofen)
    TextView tvMineGaofen;
    @BindView(R.id.iv_mine_gaofen)
    ImageView ivMineGaofen;
    @BindView(R.id.ll_mine_wuxing)
    LinearLayout llMineWuxing;
    @BindView(R.id.tv_mine_wuxing)
    TextView tvMineWuxing;
    @BindView(R.id.iv_mine_wuxing)
    ImageView ivMineWuxing;
    @BindView(R.id.ll_mine_fendou)
    LinearLayout llMineFendou;
    @BindView(R.id.tv_mine_fendou)
    TextView tvMineFendou;
    @BindView(R.id.iv_mine_fendou)
    ImageView ivMineFendou;
    @BindView(R.id.ll_mine_qinxue)
    LinearLayout llMineQinxue;
    @BindView(R.id.tv_mine_qinxue)
    TextView tvMineQinxue;
    @BindView(R.id.iv_mine_qinxue)
    ImageView ivMineQinxue;
    /**
     * Parallel arrays indexed by medal slot. They are null until initView fills them, so
     * getMyMedalSuccess depends on initView having run first.
     */
    private ImageView[]mMetalImageArray;
    private TextView[]mMetalTextArray;
    private LinearLayout[]mMetalArray;
}
