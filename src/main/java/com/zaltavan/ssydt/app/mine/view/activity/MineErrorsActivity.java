/*
 * Shows the user's wrong answers split into three tabs, each backed by a MineErrorFragment built
 * for one type code. Tabs and pages are built in initView from two parallel arrays, so index i of
 * mTitle labels the page created from index i of mType. The tab bar is then linked to the pager.
 * The header's right button opens a more-options dialog anchored to it.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.qmui.QMUITabSegment;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.view.fragment.MineErrorFragment;
import com.zaltavan.ssydt.dialog.ErrorsMoreDialog;

import java.util.ArrayList;
import java.util.List;

public class MineErrorsActivity extends BaseActivity {
    @BindView(R.id.tab_my_coin)
    QMUITabSegment tabMyCoin;
    @BindView(R.id.vp_mine_record)
    ViewPager vpMineRecord;
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ImageView ivHeaderRight;

    /**
     * Must stay the same length and order as mType, since tabs are added from one and pages from
     * the other.
     */
    private final String[] mTitle = {"每月时政", "重要会议", "领导讲话"};
    /**
     * Each code is passed unchanged to MineErrorFragment.newInstance: page 0 gets 1, page 1 gets
     * 20 and page 2 gets 21.
     */
    private final int[] mType = {1, 20, 21};
    private final List<Fragment> mFragmentList = new ArrayList<>();

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MineErrorsActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("我的错题");
        ivHeaderRight.setVisibility(View.VISIBLE);

        tabMyCoin.setMode(1);
        tabMyCoin.setHasIndicator(true);
        tabMyCoin.setIndicatorWidthAdjustContent(true);
        tabMyCoin.setDefaultSelectedColor(getResources().getColor(R.color.colorTextPrimary));
        tabMyCoin.setDefaultNormalColor(getResources().getColor(R.color.colorText4));
        tabMyCoin.setIndicatorDrawable(getResources().getDrawable(R.drawable.tab_news_indicator_selected));

        tabMyCoin.addTab(new QMUITabSegment.Tab(mTitle[0], true));
        tabMyCoin.addTab(new QMUITabSegment.Tab(mTitle[1], true));
        tabMyCoin.addTab(new QMUITabSegment.Tab(mTitle[2], true));

        // Fragments are created once here and kept in mFragmentList, so the adapter returns these
        // same instances instead of making new ones.
        for (int i : mType) {
            MineErrorFragment mineErrorFragment = MineErrorFragment.newInstance(i);
            mFragmentList.add(mineErrorFragment);
        }

        vpMineRecord.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The page count follows the fragment list, which has three entries because mType
                // has three.
                return mFragmentList.size();
            }
        });
        tabMyCoin.setupWithViewPager(vpMineRecord, false);

    }

    @Override
    public int bindLayout() {
        // The layout supplies the tab bar, pager and header ids bound above.
        return R.layout.activity_mine_mycoin;
    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.iv_header_back, R.id.iv_header_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_header_right:
                // Opens ErrorsMoreDialog anchored to the right header icon with Gravity.BOTTOM;
                // passing null turns off the show and dismiss animations.
                new ErrorsMoreDialog(this).gravity(Gravity.BOTTOM).anchorView(ivHeaderRight).showAnim(null).dismissAnim(null).show();
                break;
        }
    }

}
