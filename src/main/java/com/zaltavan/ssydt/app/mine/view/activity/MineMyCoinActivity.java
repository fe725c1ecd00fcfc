/*
 * Shows the account detail screen, with two tabs over a ViewPager. initView styles the tab
 * segment, adds the two tabs, builds one MineRecordFragment per label in mType and connects the
 * pager to the tabs. getData does nothing. The back icon finishes the activity.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.zaltavan.ssydt.app.mine.view.fragment.MineRecordFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineMyCoinActivity extends BaseActivity {

    /**
     * Page order follows this list, so it has to match the order of the tabs added in initView,
     * with recharge first and spending second.
     */
    private List<String> mType = Arrays.asList("充值记录", "消费记录");
    private List<Fragment> mFragmentList = new ArrayList<>();

    public static void launch(Activity activityFrom) {
        Intent intent = new Intent(activityFrom, MineMyCoinActivity.class);
        activityFrom.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvHeaderTitle.setText("账户明细");
        tabMyCoin.setMode(1);
        tabMyCoin.setHasIndicator(true);
        tabMyCoin.setIndicatorWidthAdjustContent(true);
        tabMyCoin.setDefaultSelectedColor(getResources().getColor(R.color.colorTextPrimary));
        tabMyCoin.setDefaultNormalColor(getResources().getColor(R.color.colorText4));
        // The same drawable serves as the indicator under the selected tab.
        Drawable drawable = getResources().getDrawable(R.drawable.tab_news_indicator_selected);
        tabMyCoin.setIndicatorDrawable(drawable);
        tabMyCoin.addTab(new QMUITabSegment.Tab("充值记录", true));
        tabMyCoin.addTab(new QMUITabSegment.Tab("消费记录", true));


      // Each label becomes the argument of its own fragment, so the list ends up with two pages.
      for (String s : mType) {
          MineRecordFragment mineRecordFragment = MineRecordFragment.newInstance(s);
          mFragmentList.add(mineRecordFragment);
      }

      // The adapter reads mFragmentList directly, so getCount is the number of labels, which here
      // is 2.
      vpMineRecord.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
          @Override
          public Fragment getItem(int i) {
              return mFragmentList.get(i);
          }

          @Override
          public int getCount() {
              return mFragmentList.size();
          }
      });
      // The tabs are added by hand before this call, and this links their selection to the pager's
      // page.
      tabMyCoin.setupWithViewPager(vpMineRecord, false);
    }

    @Override
    public void getData() {

    }

    @Override
    @OnClick({R.id.iv_header_back})
    public void onClick(View v) {
        // The back icon is the only view handled, and any other id does nothing.
        if (R.id.iv_header_back == v.getId()) {
            finish();
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_mycoin;
    }

    /**
     * These fields are filled in by MineMyCoinActivity_ViewBinding, which looks up each id.
     */
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.vp_mine_record)
    ViewPager vpMineRecord;
    @BindView(R.id.tab_my_coin)
    QMUITabSegment tabMyCoin;
}
