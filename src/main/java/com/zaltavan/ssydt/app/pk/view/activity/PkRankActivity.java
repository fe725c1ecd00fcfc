/*
 * Rank screen with two tabs, a round ranking and a medal ranking, shown in a ViewPager driven by a
 * triangle indicator. The type extra set by launch picks the title and is handed to both tab
 * fragments. The activity itself fetches nothing and only handles the back icon.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.widget.CommonTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.view.fragment.PkMedalRankFragment;
import com.zaltavan.ssydt.app.pk.view.fragment.PkMonthRankFragment;
import com.zaltavan.ssydt.widget.ViewPagerTriangleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PkRankActivity extends BaseActivity {
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.vpi_rank_tab)
    ViewPagerTriangleIndicator vpiRankTab;
    @BindView(R.id.vp_rank_content)
    ViewPager vpRankContent;
    /**
     * Tab titles; their order must match mFragmentList, so index 0 is the month-rank fragment and
     * index 1 the medal-rank fragment.
     */
    private List<String> mType = Arrays.asList("本轮排行", "奖牌榜");
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Intent extra key, public so other code can set or read the same extra.
     */
    public static final String TYPE = "type";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup, so these settings take effect last: a blue status bar with
        // light icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.mine_blue)
                .init();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pk_rank;
    }

    public static void launch(Activity activity, String type) {
        Intent intent = new Intent(activity, PkRankActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra(TYPE);
        // Only "ymdx" selects the first title; any other value, including a missing extra (null),
        // gets the other one.
        if ("ymdx".equals(type)) {
            tvHeaderTitle.setText("一马当先");
        } else {
            tvHeaderTitle.setText("一站到底");
        }
        PkMonthRankFragment pkMonthRankFragment = PkMonthRankFragment.newInstance(type);
        PkMedalRankFragment pkMedalRankFragment = PkMedalRankFragment.newInstance(type);
        mFragmentList.add(pkMonthRankFragment);
        mFragmentList.add(pkMedalRankFragment);
        vpiRankTab.setPageTitle(mType);
        vpiRankTab.setViewPagerWithIndicator(vpRankContent);
        // getItem returns the prebuilt instances from mFragmentList rather than creating new ones,
        // and getCount follows that list's size.
        vpRankContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
    }

    @Override
    public void getData() {
    }

    @OnClick(R.id.iv_header_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            default:
                break;
        }
    }
}
