/*
 * Two-tab pager that hosts ZCFragment on the first tab and GJFragment on the second, with a tab
 * strip bound to the pager. The edit icon opens the answer record screen and passes whether a tab
 * other than the first is selected.
 */
package com.zaltavan.ssydt.app.unit.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseFragment;
import com.common.qmui.QMUITabSegment;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.adapter.NewsTabAdapter;

import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.ui.activity.XCAnswerRecordActivity;

public class UnitFragment extends BaseFragment {
    @BindView(R.id.tab_unit)
    QMUITabSegment tabUnit;
    @BindView(R.id.vp_unit_content)
    ViewPager vpUnitContent;
    private String[] mTitle = {"职测", "公基"};

    public static BaseFragment newInstance() {
        return new UnitFragment();
    }

    @Override
    public void initView() {
        tabUnit.setMode(0);
        tabUnit.setDefaultSelectedColor(getResources().getColor(R.color.text_black_max));
        tabUnit.setDefaultNormalColor(getResources().getColor(R.color.text_tab_normal));

        NewsTabAdapter adapter = new NewsTabAdapter(getChildFragmentManager());
        // Index 0 gets ZCFragment and every other index gets GJFragment, so adding a third title
        // would add a second GJFragment.
        for (int i = 0; i < mTitle.length; i++) {
            tabUnit.addTab(new QMUITabSegment.Tab(mTitle[i], true));
            if (i == 0) {
                adapter.addFragment(ZCFragment.newInstance(), mTitle[i]);
            } else {
                adapter.addFragment(GJFragment.newInstance(), mTitle[i]);
            }
        }
        // An offscreen limit equal to the tab count keeps both pages alive, so switching tabs
        // neither recreates them nor repeats their loading.
        vpUnitContent.setOffscreenPageLimit(mTitle.length);
        vpUnitContent.setAdapter(adapter);
        tabUnit.setupWithViewPager(vpUnitContent, false);
    }

    @Override
    public void getData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_unit;
    }

    @Override
    @OnClick(R.id.iv_unit_edit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_unit_edit:
                // A selected index of 0 passes false; any other index passes true.
                if (tabUnit.getSelectedIndex() == 0) {
                    XCAnswerRecordActivity.Companion.launch(mActivity, false);
                } else {
                    XCAnswerRecordActivity.Companion.launch(mActivity, true);
                }
                break;
        }
    }
}
