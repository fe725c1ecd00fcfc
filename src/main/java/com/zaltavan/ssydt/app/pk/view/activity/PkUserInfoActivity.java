/*
 * Shows another user's PK profile. launch places the user id, name and avatar URL in the intent.
 * getData shows the name and avatar at once and starts two PkController requests, passing this
 * activity as the callback. getPkUserInfo fills the two rank-and-medal-count panels, and
 * getMyMedalSuccess fills six medal slots. The three arrays built in initView share one index
 * order, so slot i of the image, text and row arrays all belong to the same medal. initView reads
 * bound view fields, so binding must have run before it.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.image.ImageUtil;
import com.common.parse.GsonManager;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.view.activity.CommonShowPhotoActivity;
import com.zaltavan.ssydt.app.pk.controller.PkController;
import com.zaltavan.ssydt.app.pk.controller.callback.MedelCallBack;
import com.zaltavan.ssydt.app.pk.controller.callback.PkUserInfoCallBack;
import com.zaltavan.ssydt.app.pk.model.MedalEntity;
import com.zaltavan.ssydt.dialog.MedalShowDialog;
import com.zaltavan.ssydt.widget.PkUserInfoEntity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/***********PK用户信息界面******************/
public class PkUserInfoActivity extends BaseActivity implements PkUserInfoCallBack, MedelCallBack {
    /**
     * Intent extra keys shared by launch and getData.
     */
    private static final String USERID = "userId";
    private static final String USERNAME = "userName";
    private static final String USERHEAD = "userHead";
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.iv_pk_userHead)
    RoundedImageView ivPkUserHead;
    @BindView(R.id.tv_pk_userName)
    CommonTextView tvPkUserName;
    @BindView(R.id.iv_mine_xueba)
    ImageView ivMineXueba;
    @BindView(R.id.tv_mine_xueba)
    CommonTextView tvMineXueba;
    @BindView(R.id.ll_mine_xueba)
    LinearLayout llMineXueba;
    @BindView(R.id.iv_mine_liansheng)
    ImageView ivMineLiansheng;
    @BindView(R.id.tv_mine_liansheng)
    CommonTextView tvMineLiansheng;
    @BindView(R.id.ll_mine_liansheng)
    LinearLayout llMineLiansheng;
    @BindView(R.id.iv_mine_gaofen)
    ImageView ivMineGaofen;
    @BindView(R.id.tv_mine_gaofen)
    CommonTextView tvMineGaofen;
    @BindView(R.id.ll_mine_gaofen)
    LinearLayout llMineGaofen;
    @BindView(R.id.iv_mine_wuxing)
    ImageView ivMineWuxing;
    @BindView(R.id.tv_mine_wuxing)
    CommonTextView tvMineWuxing;
    @BindView(R.id.ll_mine_wuxing)
    LinearLayout llMineWuxing;
    @BindView(R.id.iv_mine_fendou)
    ImageView ivMineFendou;
    @BindView(R.id.tv_mine_fendou)
    CommonTextView tvMineFendou;
    @BindView(R.id.ll_mine_fendou)
    LinearLayout llMineFendou;
    @BindView(R.id.iv_mine_qinxue)
    ImageView ivMineQinxue;
    @BindView(R.id.tv_mine_qinxue)
    CommonTextView tvMineQinxue;
    @BindView(R.id.ll_mine_qinxue)
    LinearLayout llMineQinxue;
    @BindView(R.id.tv_yzdd_tip)
    CommonTextView tvYzddTip;
    @BindView(R.id.tv_yzdd_first)
    CommonTextView tvYzddFirst;
    @BindView(R.id.tv_yzdd_second)
    CommonTextView tvYzddSecond;
    @BindView(R.id.tv_yzdd_third)
    CommonTextView tvYzddThird;
    @BindView(R.id.tv_ymdx_tip)
    CommonTextView tvYmdxTip;
    @BindView(R.id.tv_ymdx_first)
    CommonTextView tvYmdxFirst;
    @BindView(R.id.tv_ymdx_second)
    CommonTextView tvYmdxSecond;
    @BindView(R.id.tv_ymdx_third)
    CommonTextView tvYmdxThird;
    private String mUserId;
    private String mUserName;
    private String mUserHead;

    /**
     * Parallel arrays: indexes 0 to 5 point at the xueba, liansheng, gaofen, wuxing, fendou and
     * qinxue slots in each.
     */
    private ImageView[] mMetalImageArray;
    private TextView[] mMetalTextArray;
    private LinearLayout[] mMetalArray;

    /**
     * One controller per screen; it receives this activity as both callbacks.
     */
    private final PkController pkController = new PkController();

    public static void launch(Activity activity, String userId, String userName, String userHead){
        Intent intent = new Intent(activity, PkUserInfoActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(USERHEAD, userHead);
        activity.startActivity(intent);
    }


    public PkUserInfoActivity() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pk_user;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keep the three lists in the same order, since getMyMedalSuccess writes entry i of the
        // server list into index i of each.
        mMetalImageArray = new ImageView[]{ivMineXueba, ivMineLiansheng, ivMineGaofen, ivMineWuxing, ivMineFendou, ivMineQinxue};
        mMetalTextArray = new TextView[]{tvMineXueba, tvMineLiansheng, tvMineGaofen, tvMineWuxing, tvMineFendou, tvMineQinxue};
        mMetalArray = new LinearLayout[]{llMineXueba, llMineLiansheng, llMineGaofen, llMineWuxing, llMineFendou, llMineQinxue};
        // Each row turns once about its vertical axis, from 0 to 360 degrees over 1000 ms at a
        // constant rate, then stops.
        startMetalRotationAnimation();
    }

    @Override
    public void getData() {
        mUserId = getIntent().getStringExtra(USERID);
        mUserHead = getIntent().getStringExtra(USERHEAD);
        mUserName = getIntent().getStringExtra(USERNAME);
        // Concatenating with "" turns a missing name into the text "null" rather than throwing.
        tvPkUserName.setText("" + mUserName);
        ImageUtil.loadImage(mUserHead, ivPkUserHead, R.mipmap.icon_mine_header);
        // The two requests update disjoint views, so their replies may arrive in either order.
        pkController.getUserPkInfo(mUserId, this);
        pkController.getUserMedals(mUserId, this);
    }

    private void startMetalRotationAnimation() {
        for (LinearLayout linearLayout : mMetalArray
        ) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "rotationY", 0f, 360f);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    @Override
    public void getPkUserInfo(PkUserInfoEntity pkUserInfoEntity) {

        // Rank and score fill the two %s slots, so rank 3 and score 85 give 暂列本轮第3名（85分）; %s
        // accepts any value type through its string form.
        tvYzddTip.setText(String.format("暂列本轮第%s名（%s分）", pkUserInfoEntity.getYzdd().getRanking(), pkUserInfoEntity.getYzdd().getScore()));
        // Each medal count gets the 次 suffix, so 2 becomes "2次"; the Ymdx block below follows the
        // same pattern.
        tvYzddFirst.setText(String.format("%s次", pkUserInfoEntity.getYzdd().getGoldMedal()));
        tvYzddSecond.setText(String.format("%s次", pkUserInfoEntity.getYzdd().getSilverMedal()));
        tvYzddThird.setText(String.format("%s次", pkUserInfoEntity.getYzdd().getBronzeMedal()));

        tvYmdxTip.setText(String.format("暂列本轮第%s名（%s分）", pkUserInfoEntity.getYmdx().getRanking(), pkUserInfoEntity.getYmdx().getScore()));
        tvYmdxFirst.setText(String.format("%s次", pkUserInfoEntity.getYmdx().getGoldMedal()));
        tvYmdxSecond.setText(String.format("%s次", pkUserInfoEntity.getYmdx().getSilverMedal()));
        tvYmdxThird.setText(String.format("%s次", pkUserInfoEntity.getYmdx().getBronzeMedal()));
    }

    @OnClick({R.id.iv_header_back, R.id.iv_pk_userHead})
    @Override
    public void onClick(View view) {
        // Both views share this handler, so the view id tells the back arrow from the avatar.
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
                case R.id.iv_pk_userHead:
                // Passes the same avatar URL that getData loaded.
                CommonShowPhotoActivity.launch(this, mUserHead);
                break;
        }
    }

    @Override
    public void getMyMedalSuccess(List<MedalEntity> medalList) {
        // Medals map to slots by list position, so the list may hold at most six entries, the
        // length of each array; a shorter list leaves the remaining slots untouched.
        for (int i = 0; i < medalList.size(); i++) {
            final MedalEntity medalEntity = medalList.get(i);
            // Captured as final locals so the click listener below can still use them after the
            // loop moves on.
            final String msg = medalEntity.getContent();
            // A lit medal uses its light image and a white label; an unlit one uses its plain
            // image and a gray label, each with its own fallback drawable.
            if (medalEntity.isLight()) {
                ImageUtil.loadImage(medalEntity.getLightImages(), mMetalImageArray[i], R.mipmap.icon_common_holder_small);
                mMetalTextArray[i].setTextColor(ContextCompat.getColor(PkUserInfoActivity.this, R.color.white));
            } else {
                ImageUtil.loadImage(medalEntity.getImages(), mMetalImageArray[i], R.mipmap.icon_mine_xueba_nor);
                mMetalTextArray[i].setTextColor(ContextCompat.getColor(PkUserInfoActivity.this, R.color.gray_mine_text));
            }
            mMetalTextArray[i].setText(medalEntity.getName());
            // Setting a listener replaces any earlier one, so a repeated reply rebinds each row
            // rather than stacking handlers.
            mMetalArray[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the medal as JSON, and the medal's content text is also
                    // passed to showMsg.
                    new MedalShowDialog(PkUserInfoActivity.this, GsonManager.beanToGson(medalEntity)).show();
                    showMsg(msg);
                }
            });
        }
    }
}
