/*
 * Shows course errors questions for one goods id. launch stores the id under "GoodsId", and
 * initView reads it and adds a MineErrorFragment, built with 88 and that id, to the container. It
 * uses the same layout as CourseCollectionActivity and differs only in title and fragment.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.R;
import com.common.base.BaseActivity;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.app.mine.view.fragment.MineErrorFragment;

public class CourseErrorsActivity extends BaseActivity {

    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;

    public static void launch(Activity activity, String goodId) {
        Intent intent = new Intent(activity, CourseErrorsActivity.class);
        intent.putExtra("GoodsId", goodId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return com.zaltavan.ssydt.R.layout.activity_course_error;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("课程错题");
        String goodsId = getIntent().getStringExtra("GoodsId");

        // Skipped on re-creation because the fragment manager restores the fragment added before;
        // adding it again would put a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, MineErrorFragment.newInstance(88, goodsId));
        ft.commit();
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // The back button is the only click handled here.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
