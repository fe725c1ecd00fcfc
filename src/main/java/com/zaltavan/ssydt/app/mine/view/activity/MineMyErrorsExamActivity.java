/*
 * Lets the user practise the wrong questions of one period again. getData reads the period and
 * goods ids from the intent and asks MineErrorQuestionsController for the questions, which come
 * back through the MineErrorsCallBack methods. On success it builds one MineMyErrorsExamFragment
 * per question from its JSON, fills the pager and starts a one-second timer. It keeps the entity
 * as shared state for the favourite, delete, share, card and page-change code. EventBus events on
 * the main thread switch background music, jump pages and record answers, and onDestroy releases
 * the player, stops the timer and unregisters.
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.exam.view.adapter.ExamPageAdapter;
import com.zaltavan.ssydt.app.exam.view.dialog.ExamMoreDialog;
import com.zaltavan.ssydt.app.mine.controller.MineErrorQuestionsController;
import com.zaltavan.ssydt.app.mine.controller.MineFavoQuestionsController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineErrorsCallBack;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;
import com.zaltavan.ssydt.app.mine.model.SyncErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.view.fragment.MineMyErrorsExamFragment;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.event.AutoChangePageEvent;
import com.zaltavan.ssydt.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineMyErrorsExamActivity extends BaseActivity implements MineErrorsCallBack {

  /**
   * Intent key for the period value. launch stores it as a Long, and getData reads it back with a
   * default of 0.
   */
  private static final String BELONGYEARMONTH = "belongYearMonth";
  @BindView(R.id.iv_header_back)
  ImageView ivHeaderBack;
  @BindView(R.id.iv_exam_card)
  ImageView ivExamCard;
  @BindView(R.id.iv_exam_del)
  ImageView ivExamDel;
  @BindView(R.id.iv_exam_favo)
  ImageView ivExamFavo;
  @BindView(R.id.iv_exam_share)
  ImageView ivExamShare;
  @BindView(R.id.iv_exam_more)
  ImageView ivExamMore;
  @BindView(R.id.tv_exam_no)
  CommonTextView tvExamNo;
  @BindView(R.id.tv_exam_time)
  CommonTextView tvExamTime;
  @BindView(R.id.tv_exam_title)
  CommonTextView tvExamTitle;
  @BindView(R.id.vp_exam_content)
  ViewPager vpExamContent;
  private ExamPageAdapter mExamPageAdapter;
  private ErrorsQuestionEntity mQZSTExamQuestionEntity;
  private Handler mHandler;
  private boolean isOpenExamBgm;
  private MediaPlayer mMediaPlayer;
  //记录做题时间(秒数)
  private int mCurrentExamTime = 0;

  /**
   * Adds one second and shows the formatted time, then posts itself again 1000 ms later. It keeps
   * running until onDestroy removes it, so after 65 ticks it passes 65 to examTime2Number.
   */
  Runnable runnable = new Runnable() {

    @Override
    public void run() {
      mCurrentExamTime++;
      String time = FormatUtil.examTime2Number((long) mCurrentExamTime);
      if (tvExamTime != null && !TextUtils.isEmpty(time)) {
        tvExamTime.setText(time);
      }
      mHandler.postDelayed(this, 1000);
    }
  };

  /**
   * Always true; it is passed to the answer-card screen.
   */
  private final Boolean isSubmit = true;
  private final List<Fragment> mFragmentList = new ArrayList<>();
  private final MineFavoQuestionsController mMineFavoQuestionsController = new MineFavoQuestionsController();
  private final MineErrorQuestionsController mMineErrorQuestionsController = new MineErrorQuestionsController();
  private boolean isCollection;
  public static void launch(Activity activityFrom, Long belongYearMonth ,String goodsId) {
    Intent intent = new Intent(activityFrom, MineMyErrorsExamActivity.class);
    intent.putExtra(BELONGYEARMONTH, belongYearMonth);
    intent.putExtra("GoodsId", goodsId);
    activityFrom.startActivity(intent);
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    ivExamDel.setVisibility(View.VISIBLE);
    mExamPageAdapter = new ExamPageAdapter(getSupportFragmentManager());
    vpExamContent.setAdapter(mExamPageAdapter);
    mHandler = new Handler();
    // Registers the @Subscribe methods below, and onDestroy unregisters them.
    EventBus.getDefault().register(this);
    // The player loops, but it only starts in onResume or on an openExamBgm(true) event.
    mMediaPlayer = MediaPlayer.create(this, R.raw.sound_exam_bg2);
    mMediaPlayer.setLooping(true);
  }

  private Long paperId;
  private String goodsId;
  @Override
  public void getData() {
    // A missing extra gives 0, and in that case no request is sent.
    paperId = getIntent().getLongExtra(BELONGYEARMONTH, 0);
    goodsId = getIntent().getStringExtra("GoodsId");
    if (paperId != 0) {
      mMineErrorQuestionsController.getUserErrorsQuestions(paperId, goodsId, this);
    }
  }

  @Override
  public int bindLayout() {
    return R.layout.activity_exam_qzst;
  }

  @Override
  public void showError() {
    // The status layout replaces the pager only when no questions have been loaded, and the screen
    // closes two seconds later either way.
    if (mFragmentList.isEmpty()) {
      initStatusLayout(vpExamContent);
    }
    tvExamTitle.postDelayed(this::finish, 2000);
  }

  @Override
  public void getUserErrorsQuestionsSuccess(ErrorsQuestionEntity qstExamQuestionEntity) {

    // With zero questions the screen shows a message and closes before the timer or the pager is
    // set up.
    if (qstExamQuestionEntity.getQuestionNumber() == 0) {
      showMsg("无相关题库");
      finish();
      return;
    }
    // The timer starts only once questions have arrived.
    mHandler.post(runnable);
    tvExamTitle.setText(qstExamQuestionEntity.getErrorTitle());
    int questionNumber = qstExamQuestionEntity.getQuestionNumber();
    tvExamNo.setText(qstExamQuestionEntity.getIndexNumber() + 1 + "/" + questionNumber);
    // Reads questions 0 to questionNumber-1, so the list must hold at least questionNumber
    // entries.
    for (int i = 0; i < questionNumber; i++) {
      mFragmentList.add(
          MineMyErrorsExamFragment.newInstance(GsonManager.beanToGson(qstExamQuestionEntity.getQuestions().get(i))));
    }
    mExamPageAdapter.addFragmentList(mFragmentList);
    mExamPageAdapter.notifyDataSetChanged();
    mQZSTExamQuestionEntity = qstExamQuestionEntity;
    // On each page change the counter and the favourite icon follow the selected question, so with
    // 10 questions, selecting page 4 shows "5/10".
    vpExamContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        tvExamNo.setText((i + 1) + "/" + (mExamPageAdapter.getCount()));
        setFavoIconState(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    // With an index of 3 this selects page 2. Selecting page 0 while the pager is already on page
    // 0 does not fire onPageSelected, so the lines below set the counter and icon by hand.
    vpExamContent.setCurrentItem(qstExamQuestionEntity.getIndexNumber() -1);
    if (qstExamQuestionEntity.getIndexNumber() - 1 == 0) {
      tvExamNo.setText("1/" + mExamPageAdapter.getCount());
      setFavoIconState(0);
    }
  }

  /**
   * Caches the question's flag in isCollection so the favourite button knows whether to add or
   * remove.
   */
  private void setFavoIconState(int pos) {
    ErrorsQuestionEntity.ErrorQuestionsBean questionsBean = mQZSTExamQuestionEntity.getQuestions().get(pos);
    isCollection = questionsBean.isCollection();
    if (isCollection) {
      ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
    } else {
      ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
    }
  }

  /**
   * Sends the request, then marks the question and the icon as favourited right away without
   * waiting for the result.
   */
  private void addQuestionFavo() {
    if (mQZSTExamQuestionEntity == null) {
      return;
    }
    CollectionQuestionEntity collectionQuestionEntity = new CollectionQuestionEntity();
    collectionQuestionEntity.setQuestionId(mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId());
    collectionQuestionEntity.setPaperId(String.valueOf(paperId));
    mMineFavoQuestionsController.addQuestionFavo(collectionQuestionEntity, this);
    mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(true);
    isCollection = true;
    ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_sel);
  }

  /**
   * Undoes addQuestionFavo. It has no null check, because isCollection only becomes true after
   * questions are loaded.
   */
  private void removeQuestionFavo() {

    mMineFavoQuestionsController.removeQuestionFavo(paperId + "",mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId(), this);
    mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).setCollection(false);
    isCollection = false;
    ivExamFavo.setImageResource(R.mipmap.icon_question_exam_fav_nor);
  }

  /**
   * Starts the music only if it is not already playing, and pauses it only if it is playing.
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
   * Receives a page index as an Integer event and moves the pager to that page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void changePageIndex(Integer index) {
    vpExamContent.setCurrentItem(index);
  }

  /**
   * Stores the chosen answer on the current question. When the "autoDel" preference is on and the
   * answer is right, it sends a delete request. With 10 questions, answering on page 9 opens the
   * finish dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void autoChangePage(AutoChangePageEvent autoChangePageEvent) {
    int currentItem = vpExamContent.getCurrentItem();
    mQZSTExamQuestionEntity.getQuestions().get(currentItem).setUserAnswers(autoChangePageEvent.getCurrentSelection());
    if ((Boolean) SPUtil.get(this, "autoDel", false)) {
      if (autoChangePageEvent.isRight()) {
        //如果打对了，执行自动删除正确的错题
        removeErrorQuestion();
      }
    }
    if (currentItem == mQZSTExamQuestionEntity.getQuestionNumber() - 1) {
      showDialog();
    }

  }

  /**
   * The first button only dismisses the dialog. The second resets the elapsed seconds, rebuilds
   * every page from the stored entity and goes back to page 0.
   */
  private void showDialog() {
    final MaterialDialog mMaterialDialog = new MaterialDialog(this);
    mMaterialDialog
        .titleTextColor(Color.parseColor("#33a9e5"))
        .content("错题已全部作答完成")
        .btnText("取消", "重新开始")
        .showAnim(new BounceEnter())
        .show();
    mMaterialDialog.setOnBtnClickL(mMaterialDialog::superDismiss,()->{
      mCurrentExamTime = 0;
      // Both lists are emptied before the pages are added again, so no page appears twice.
      mExamPageAdapter.clearFragmentList();
      mFragmentList.clear();
      for (int i = 0; i < mQZSTExamQuestionEntity.getQuestionNumber(); i++) {
        mFragmentList.add(
            MineMyErrorsExamFragment.newInstance(GsonManager.beanToGson(mQZSTExamQuestionEntity.getQuestions().get(i))));
      }
      mExamPageAdapter.addFragmentList(mFragmentList);
      mExamPageAdapter.notifyDataSetChanged();
      vpExamContent.setCurrentItem(0);
      mMaterialDialog.superDismiss();
    });
  }

  private void syncErrorIndex(Long errorQuestionId) {
    SyncErrorsQuestionEntity syncErrorsQuestionEntity = new SyncErrorsQuestionEntity();
    syncErrorsQuestionEntity.setErrorQuestionId(errorQuestionId);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The music preference is read again on every resume, so a change made elsewhere takes effect
    // when the user returns.
    isOpenExamBgm = (Boolean) SPUtil.get(this, "openExamBgm", false);
    if (isOpenExamBgm && mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
      mMediaPlayer.start();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
      mMediaPlayer.pause();
    }
  }

  @Override
  protected void onDestroy() {
    // The player is stopped, released and nulled, so the null checks in the music handlers skip it
    // afterwards.
    if (mMediaPlayer != null) {
      mMediaPlayer.stop();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
    mHandler.removeCallbacks(runnable);
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @OnClick({R.id.iv_header_back, R.id.iv_exam_card, R.id.iv_exam_favo, R.id.iv_exam_share, R.id.iv_exam_more, R.id.iv_exam_del})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_header_back:
        // If questions have not loaded, the screen just closes.
        if (mQZSTExamQuestionEntity == null) {
          finish();
          return;
        }
        ErrorsQuestionEntity.ErrorQuestionsBean questionsBean = mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem());
        if (questionsBean != null) {
          syncErrorIndex(questionsBean.getErrorQuestionId());
        }
        finish();
        break;
      case R.id.iv_exam_card:
        goToExamCard();
        break;
      case R.id.iv_exam_del:
        //删除错题
        removeErrorQuestion();
        break;
      case R.id.iv_exam_favo:
        // The cached isCollection decides whether this click removes or adds the favourite.
        if (isCollection) {
          removeQuestionFavo();
        }else {
          addQuestionFavo();
        }
        break;
      case R.id.iv_exam_share:
        // Sharing needs the loaded questions to get the current question id.
        if (mQZSTExamQuestionEntity == null) {
          break;
        }
        new ShareDialog(this, ivExamShare, "question", mQZSTExamQuestionEntity.getQuestions().get(vpExamContent.getCurrentItem()).getQuestionId() + "").show();
        break;
      case R.id.iv_exam_more:
        new ExamMoreDialog(this).show();
        break;
      default:
        break;
    }
  }

  /**
   * Passes the whole entity as JSON along with isSubmit.
   */
  private void goToExamCard() {
    MineErrorsCardActivity.launch(this, GsonManager.beanToGson(mQZSTExamQuestionEntity), isSubmit);
  }

  /**
   * Sends a delete request for the current page's errorId, and the page stays in the pager here.
   */
  private void removeErrorQuestion() {
    if (mQZSTExamQuestionEntity == null) {
      return;
    }
    int currentItem = vpExamContent.getCurrentItem();
    String errorId = mQZSTExamQuestionEntity.getQuestions().get(currentItem).getErrorId();
    mMineErrorQuestionsController.removeErrorQuestion(errorId, this);
  }

  /**
   * Follows the same path as the back icon, then finishes.
   */
  @Override
  public void onBackPressed() {
    if (mQZSTExamQuestionEntity != null) {
      ErrorsQuestionEntity.ErrorQuestionsBean currentQuestion = mQZSTExamQuestionEntity
          .getQuestions().get(vpExamContent.getCurrentItem());
      if (currentQuestion != null) {
        syncErrorIndex(currentQuestion.getErrorQuestionId());
      }
    }
    this.finish();
  }
  /**
   * Left empty; this screen only calls getUserErrorsQuestions and removeErrorQuestion on the
   * controller.
   */
  @Override
  public void getUserErrorsQuestionListSuccess(List<MineErrorsEntity> mineErrorsEntities) {

  }

  @Override
  public void getUserErrorsQuestionListFailed() {

  }

  @Override
  public void removeAllErrorsQuestionsSuccess() {

  }
}
