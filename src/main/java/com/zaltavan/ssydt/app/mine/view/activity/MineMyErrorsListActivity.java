/*
 * Shows the user's wrong-question list, with a header, a RecyclerView inside a SmartRefreshLayout,
 * and an empty-state layout. initView registers the screen with EventBus and onDestroy unregisters
 * it. initView also wires the item, refresh and load-more handlers. Item taps are throttled to one
 * per 1000 ms, and non-VIP users get a membership dialog instead. Pull-to-refresh clears the
 * year-month paging cursor, and load-more sets that cursor from the last loaded entry. onClick
 * handles the header: back closes the screen and the right icon opens the more-actions dialog.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.common.UserDataUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineErrorQuestionsController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineErrorsCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionListEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineErrorsAdapter;
import com.zaltavan.ssydt.dialog.ErrorsMoreDialog;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.event.ErrorsQuestionRemoveEvent;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineMyErrorsListActivity extends BaseActivity implements MineErrorsCallBack {
    //。。。。。。。。。。。。。。。。。。。。试图控件。。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.iv_header_right)
    ImageView ivHeaderRight;
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;
    @BindView(R.id.ll_errors_empty)
    LinearLayout llErrorsEmpty;
    //。。。。。。。。。。。。。。。。。。。。私有成员。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    private String mLastBelongYearMonth;
    /**
     * Loaded entries; load-more reads the belongYearMonth of the last element as its paging
     * cursor.
     */
    private final List<ErrorsQuestionListEntity> mMyErrorsQuestionList = new ArrayList<>();
    /**
     * Starts with an empty list; initView attaches it to the RecyclerView.
     */
    private final MineErrorsAdapter mMineErrorsAdapter = new MineErrorsAdapter(new ArrayList<>());
    private final MineErrorQuestionsController mMineErrorQuestionsController = new MineErrorQuestionsController();
    /**
     * Throttle window in milliseconds. With a click accepted at 5000, a tap at 5800 (difference
     * 800) is ignored, a tap at 6000 (exactly 1000) is also ignored because the test is strictly
     * greater, and a tap at 6001 is accepted.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;// 防止快速重复点击的间隔
    /**
     * Starting at 0 means the first tap always passes, since the current epoch time is far above
     * 1000.
     */
    private long lastClickTime = 0;

    //。。。。。。。。。。。。。。。。。。。。继承重写。。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    @Override
    protected void onDestroy() {
        // Balances the register call in initView; EventBus throws if the same subscriber is
        // registered twice, so each register needs a matching unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MineMyErrorsListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_errors;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration lets removeAllErrorsEvent receive ErrorsQuestionRemoveEvent posts on the
        // main thread.
        EventBus.getDefault().register(this);
        ViewUtil.setRecycler(this, lvCommonList);//设置列表的基本样式
        //初始化控件
        tvHeaderTitle.setText("我的错题");
        ivHeaderRight.setVisibility(View.VISIBLE);
        lvCommonList.setAdapter(mMineErrorsAdapter);
        mMineErrorsAdapter.setOnItemClickListener((adapter, view, position) -> {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            // Only a tap that passes the time check moves lastClickTime forward, so ignored taps
            // do not extend the window.
            if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTimeMillis;
                // Reads the cached user each time, so the VIP check follows the current login
                // state.
                if (UserDataUtil.getUserInfo().isVip()) {
                    mMyErrorsQuestionList.size();
                } else {
                    // Logs the open-VIP analytics event before showing the membership dialog.
                    MobclickAgent.onEvent(this, "a_myWrongSubject_openVip");//我的错题-开通会员
                    new ExamVipDialog(this, null).show();
                }
            }
        });
        //下拉刷新
        rlCommonRefreshView.setOnRefreshListener(refreshLayout -> {
            // Clearing the cursor makes the next request start from the newest data.
            mLastBelongYearMonth = null;//刷新时，最后一个数据年月作废
        });
        //上拉加载
        rlCommonRefreshView.setOnLoadMoreListener(refreshLayout -> {
            // On an empty list the cursor keeps its previous value.
            if (mMyErrorsQuestionList != null && mMyErrorsQuestionList.size() != 0) {
                //不为空时，记录最后一个数据的年月
                mLastBelongYearMonth = mMyErrorsQuestionList.get(mMyErrorsQuestionList.size() - 1).getBelongYearMonth();
            }
        });
    }

    @Override
    public void getData() {

    }

    /**
     * Called through the view binding for the back and right header icons.
     */
    @OnClick({R.id.iv_header_back, R.id.iv_header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_header_right:
                // Opens the more-actions dialog at the bottom of the screen, anchored to the right
                // header icon, with null passed for both the show and dismiss animations.
                new ErrorsMoreDialog(this).gravity(Gravity.BOTTOM).anchorView(ivHeaderRight).showAnim(null).dismissAnim(null).show();
                break;
        }
    }

    //。。。。。。。。。。。。。。。。。。。。事件订阅。。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeAllErrorsEvent(ErrorsQuestionRemoveEvent event) {
    }

    //。。。。。。。。。。。。。。。。。。。。回调方法。。。。。。。。。。。。。。。。。。。。。。。。。。。。。
    @Override
    public void getUserErrorsQuestionListSuccess(List<MineErrorsEntity> result) {
    }

    @Override
    public void getUserErrorsQuestionListFailed() {
    }

    @Override
    public void getUserErrorsQuestionsSuccess(ErrorsQuestionEntity result) {

    }

    @Override
    public void removeAllErrorsQuestionsSuccess() {
    }
}
