/*
 * Shows the collected course questions for one goods id. launch puts the id under "GoodsId".
 * initView reads it back and adds a MineFavoQuestionsQuestionFragment, built with "88" and that
 * id, to the container.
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
import com.zaltavan.ssydt.app.mine.view.fragment.MineFavoQuestionsQuestionFragment;

public class CourseCollectionActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;

    public static void launch(Activity activity, String goodId) {
        Intent intent = new Intent(activity, CourseCollectionActivity.class);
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
        tvHeaderTitle.setText("课程收藏");
        String goodsId = getIntent().getStringExtra("GoodsId");
        // On re-creation the fragment manager restores the fragment added earlier, so adding it
        // again here would stack a duplicate. The title is set before this return, so it still
        // shows.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.container, MineFavoQuestionsQuestionFragment.newInstance("88", goodsId));
        ft.commit();
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        // Only iv_back is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
