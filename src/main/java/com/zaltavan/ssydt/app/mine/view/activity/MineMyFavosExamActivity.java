/*
 * Shows a user's collected questions as swipeable pages in a ViewPager, with a running timer,
 * optional looping background sound and controls to favorite, share or open an answer card. The
 * launch intent carries a paper id and a goods id. getData asks the controller for the questions,
 * and the success callback builds one fragment per question, starts the timer and jumps to the
 * stored index. EventBus subscribers are registered in initView and unregistered in onDestroy;
 * they toggle the sound, change the page and record answers. The favorite icon follows the
 * isCollection flag, which setFavoIconState and the add and remove actions keep in step with the
 * current question's entity.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.mine.controller.MineFavoQuestionsController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineErrorsCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;
import com.zaltavan.ssydt.app.mine.view.fragment.MineMyErrorsExamFragment;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.AutoChangePageEvent;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineMyFavosExamActivity extends BaseActivity implements MineErrorsCallBack {

    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_exam_no)
    TextView tvExamNo;
    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    @BindView(R.id.iv_exam_card)
    ImageView ivExamCard;
    @BindView(R.id.iv_exam_favo)
    ImageView ivExamFavo;
    @BindView(R.id.iv_exam_share)
    ImageView ivExamShare;
    @BindView(R.id.iv_exam_more)
    ImageView ivExamMore;
    @BindView(R.id.tv_exam_title)
    TextView tvExamTitle;
    @BindView(R.id.iv_exam_del)
    ImageView ivExamDel;
    @BindView(R.id.vp_exam_content)
    ViewPager vpExamContent;

    /**
     * Question set last loaded. It stays null until the success callback runs, which is why the
     * click handler checks it before favorite and share.
     */
    private ErrorsQuestionEntity mQZSTExamQuestionEntity;
    private ExamPageAdapter mExamPageAdapter;
    private String paperId;
    private String goodsId;

    /**
     * Intent extra keys written by launch and read back in getData.
     */
    private static final String Extra_Paper_Id = "PaperId";
    private static final String Extra_Goods_Id = "GoodsId";
    /**
     * Favorite state of the question on the current page; it decides whether the next favorite
     * click adds or removes.
     */
    private boolean isCollection;

    public static void launch(Activity activity, String paperId, String goodsId) {
        Intent intent = new Intent(activity, MineMyFavosExamActivity.class);
        intent.putExtra(Extra_Paper_Id, paperId);
        intent.putExtra(Extra_Goods_Id, goodsId);
        activity.startActivity(intent);
    }

    private MediaPlayer mMediaPlayer;
    private boolean isOpenExamBgm;
    private Handler mHandler;
    /**
     * Elapsed seconds shown in the header. The runnable adds one per tick and the restart action
     * resets it to zero.
     */
    private int mCurrentExamTime = 0;

    /**
     * Re-posts itself every 1000 ms once started, so it keeps running until onDestroy removes it.
     * For example, after 65 ticks the counter is 65 and FormatUtil formats that value for display.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCurrentExamTime++;
            String examTimeStr = FormatUtil.examTime2Number((long) mCurrentExamTime);
            if (tvExamTime != null && !TextUtils.isEmpty(examTimeStr))
                tvExamTime.setText(examTimeStr);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Passed to the answer card screen each time it is opened.
     */
    private final Boolean isSubmit = true;

    private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private final MineFavoQuestionsController mMineFavoQuestionsController = new MineFavoQuestionsController();

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_qzst;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration must happen before any Boolean, Integer or AutoChangePageEvent is posted,
        // or this screen will not receive it; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
        vpExamContent.setAdapter(mExamPageAdapter);
        mHandler = new Handler();
        // The player is created once here and reused across pause and resume. Looping keeps the
        // sound going until it is paused or released.
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public void getData() {
        paperId = getIntent().getStringExtra(Extra_Paper_Id);
        goodsId = getIntent().getStringExtra(Extra_Goods_Id);
        // With no paper id nothing is requested, so the pager stays empty.
        if (!TextUtils.isEmpty(paperId))
            mMineFavoQuestionsController.getUserFavosQuestions(paperId, goodsId, this);
    }

    @Override
    public void showError() {
        // The status layout replaces the pager only when no page has been built. In either case
        // the screen closes two seconds later.
        if (mFragmentList.isEmpty()) initStatusLayout(vpExamContent);
        tvExamTitle.postDelayed(() -> finish(), 2000);
    }

    @Override
    public void getUserErrorsQuestionListSuccess(List<MineErrorsEntity> mineErrorsEntities) {
    }

    @Override
    public void getUserErrorsQuestionListFailed() {
    }

    @Override
    public void removeAllErrorsQuestionsSuccess() {
    }

    @Override
    public void getUserErrorsQuestionsSuccess(ErrorsQuestionEntity errorsQuestionEntity) {
        // An empty set shows a message and closes at once, before the timer starts or any page is
        // built.
        if (errorsQuestionEntity.getQuestionNumber() == 0) {
            showMsg("无相关题库");
            finish();
            return;
        }

        // The timer starts only once data arrives, so loading time is not counted.
        mHandler.post(runnable);
        tvExamTitle.setText(errorsQuestionEntity.getCollectionTitle());
        int size = errorsQuestionEntity.getQuestionNumber();
        // The header counter is one-based: a stored index of 2 with 10 questions shows 3/10.
        tvExamNo.setText((errorsQuestionEntity.getIndexNumber() + 1) + "/" + size);
        // Each question is serialized to JSON and handed to its own fragment. The loop reads
        // exactly questionNumber entries from the question list.
        for (int i = 0; i < size; i++) {
            mFragmentList.add(MineMyErrorsExamFragment.newInstance(GsonManager.beanToGson(errorsQuestionEntity.getQuestions().get(i))));
        }
        mExamPageAdapter.addFragmentList(mFragmentList);
        mExamPageAdapter.notifyDataSetChanged();
        mQZSTExamQuestionEntity = errorsQuestionEntity;

        // The listener is added after the pages exist, so the jump below fires onPageSelected and
        // updates the counter and the favorite icon.
        vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvExamNo.setText((position + 1) + "/" + mExamPageAdapter.getCount());
                setFavoIconState(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

        vpExamContent.setCurrentItem(errorsQuestionEntity.getIndexNumber());
        // ViewPager does not report selection of the page it already shows, so for index 0 the
        // favorite icon has to be set directly.
        if (errorsQuestionEntity.getIndexNumber() == 0)
            setFavoIconState(0);
    }

    /**
     * Reads the favorite flag of the question at index into isCollection and swaps the icon to
     * match.
     */
    private void setFavoIconState(int index) {
        isCollection = mQZSTExamQuestionEntity.getQuestions().get(index).isCollection();
        if (isCollection) {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
        } else {
            ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
        }
    }

    /**
     * Sends the add request and marks both the question and the icon as favorite at once, without
     * waiting for the controller's reply. The flag on the entity keeps the icon right when the
     * user swipes back to this page.
     */
    private void addQuestionFavo() {
        CollectionQuestionEntity entity = new CollectionQuestionEntity();
        entity.setQuestionId(mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId());
        entity.setPaperId(this.paperId);
        mMineFavoQuestionsController.addQuestionFavo(entity, this);
        mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(true);
        isCollection = true;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
    }

    /**
     * Mirror of addQuestionFavo: requests removal by paper id and question id, then clears the
     * local flag and the icon immediately.
     */
    private void removeQuestionFavo() {
        mMineFavoQuestionsController.removeQuestionFavo(paperId, mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId(), this);
        mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(false);
        isCollection = false;
        ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
    }

    /**
     * Any Boolean posted on the bus starts the sound when true and pauses it when false. The
     * isPlaying checks avoid restarting or re-pausing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openExamBgm(Boolean isOpen) {
        if (isOpen) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        } else {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    /**
     * Any Integer posted on the bus moves the pager to that index, which in turn updates the
     * counter through onPageSelected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePageIndex(Integer index) {
        vpExamContent.setCurrentItem(index);
    }

    /**
     * 记录当前题目的作答，最后一题作答后弹出重新开始的提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoChangePage(AutoChangePageEvent event) {
        // The answer is stored on the entity, so it travels with the question set to the answer
        // card and into the pages rebuilt on restart.
        int currentItem = vpExamContent.getCurrentItem();
        mQZSTExamQuestionEntity.getQuestions().get(currentItem).setUserAnswers(event.getCurrentSelection());
        // Only the last page can trigger the dialog, and only when a goods id is present. With 10
        // questions the last page is index 9.
        if (currentItem == mQZSTExamQuestionEntity.getQuestionNumber() - 1) {
            if (!goodsId.isEmpty()) {
                showDialog();
            }
        }
    }

    /**
     * Cancel only dismisses. Restart resets the timer counter, rebuilds every page from the stored
     * questions and returns to the first page.
     */
    private void showDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.titleTextColor(Color.parseColor("#33a9e5"))
                .content("收藏已全部作答完成")
                .btnText("取消", "重新开始")
                .showAnim(new BounceEnter())
                .show();

        dialog.setOnBtnClickL(
                () -> dialog.superDismiss(),
                () -> {
                    mCurrentExamTime = 0;
                    mExamPageAdapter.clearFragmentList();
                    mFragmentList.clear();
                    for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
                        mFragmentList.add(MineMyErrorsExamFragment.newInstance(GsonManager.beanToGson(mQZSTExamQuestionEntity.getQuestions().get(i))));
                    }
                    mExamPageAdapter.addFragmentList(mFragmentList);
                    mExamPageAdapter.notifyDataSetChanged();
                    vpExamContent.setCurrentItem(0);
                    dialog.superDismiss();
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sound preference defaults to off and is re-read on every resume, so a change made
        // elsewhere applies when the user returns.
        isOpenExamBgm = (boolean) SPUtil.get(this, "openExamBgm", false);
        if (isOpenExamBgm) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound always stops while the screen is hidden; onResume decides whether to start it
        // again.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled so the null checks elsewhere skip it. Removing the
        // runnable stops the timer, and unregistering ends event delivery before the activity goes
        // away.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mHandler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 跳转到答题卡界面
     */
    private void goToExamCard() {
        // Hands the whole question set, including recorded answers, to the answer card as JSON.
        MineErrorsCardActivity.launch(this, GsonManager.beanToGson(mQZSTExamQuestionEntity), isSubmit);
    }

    @OnClick({R.id.iv_header_back, R.id.iv_exam_card, R.id.iv_exam_favo, R.id.iv_exam_share, R.id.iv_exam_more})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.iv_exam_card:
                goToExamCard();
                break;
            case R.id.iv_exam_favo:
                // Favorite and share need loaded data, so taps before the success callback are
                // ignored.
                if (mQZSTExamQuestionEntity == null) break;
                if (isCollection) {
                    removeQuestionFavo();
                } else {
                    addQuestionFavo();
                }
                break;
            case R.id.iv_exam_share:
                if (mQZSTExamQuestionEntity == null) break;
                // Shares the current page's question by its id as a string, anchored to the share
                // icon.
                new ShareDialog(this, ivExamShare, "question", String.valueOf(mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId())).show();
                break;
            case R.id.iv_exam_more:
                new ExamMoreDialog(this).show();
                break;
        }
    }
}
