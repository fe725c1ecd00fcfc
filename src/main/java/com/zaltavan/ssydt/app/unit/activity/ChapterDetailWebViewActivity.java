/*
 * Shows one course chapter: its text, related chapters, its tests, and an optional audio or video
 * resource. The goods id and catalog id come from the intent. Every onResume asks
 * ContentListController for the chapter, and getContentSuccess fills the views from the returned
 * CourseEntity. The header button either opens the order screen or marks the chapter as learned,
 * and a successful update calls back into updateCourseResource, which loads the chapter again. The
 * isFirst flag limits the related-chapter list and the media setup to the first load, while the
 * test list is rebuilt on every load.
 */
package com.zaltavan.ssydt.app.unit.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.common.base.BaseActivity;
import com.common.event.CourseEvent;
import com.common.utils.ScreenUtil;
import com.common.utils.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.news.controller.callback.CourseCallBack;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsReportActivity;
import com.zaltavan.ssydt.app.unit.controller.ContentListController;
import com.zaltavan.ssydt.app.unit.model.CourseEntity;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.musiclib.data.model.Song;
import com.musiclib.helper.MediaPlayHelper;
import com.musiclib.helper.MyJZVideoPlayerStandard;
import com.musiclib.player.Player;
import com.musiclib.utils.ResUtil;
import com.musiclib.utils.VideoUtils;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import cyvelor.sirdc.com.xclibrary.utils.ViewUtil;
import cyvelor.sirdc.com.xclibrary.widget.music.MusicPlayerView;

public class ChapterDetailWebViewActivity extends BaseActivity implements CourseCallBack {

    /**
     * Both the fetch and the update pass this activity as their CourseCallBack.
     */
    private final ContentListController newsListController = new ContentListController();
    public static final String PACKAGEID = "goodsId";
    public static final String CATALOGID = "catalogId";
    /**
     * Read in initView with getBoolean, which gives false when the intent lacks it. It decides
     * whether an unbought chapter offers the buy button or hides it.
     */
    public static final String ISSEll = "isSell";

    private int goodsId;
    private String catalogId;
    /**
     * buyState, resourceId, paperRecordId and testState are set only when the chapter has tests,
     * and come from the first test. They drive the header evaluation button.
     */
    private String buyState;
    private Long resourceId;
    private Long paperRecordId;
    private String testState;

    private boolean isSell;
    /**
     * False until the first tap on the audio layout. That first tap builds a Song and starts it,
     * and later taps only toggle play and pause.
     */
    private boolean isFirstAudio;
    private String musicTitle;
    private String musicUrl;
    /**
     * Milliseconds, converted from the entity's duration in getContentSuccess.
     */
    private int musicUrlDuration;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llChapters)
    LinearLayout llChapters;
    @BindView(R.id.llEvaluation)
    LinearLayout llEvaluation;

    @BindView(R.id.ll_video)
    LinearLayout ll_video;

    @BindView(R.id.music_player_view)
    MusicPlayerView mMusicPlayerView;
    @BindView(R.id.layout_audio)
    View mAudioLayout;
    @BindView(R.id.tv_audio_title)
    TextView mTvAudioTitle;
    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard mJzVideoPlayerStandard;

    @BindView(R.id.tvSure)
    SuperTextView tvSure;
    @BindView(R.id.tvRich)
    TextView tvRich;
    @BindView(R.id.tvEvaluation)
    View tvEvaluation;

    @BindView(R.id.tvTip1)
    TextView tvTip1;
    @BindView(R.id.tvTip2)
    TextView tvTip2;

    public static void launch(Activity activity, int id, String catalogId) {
        Intent intent = new Intent(activity, ChapterDetailWebViewActivity.class);
        intent.putExtra(PACKAGEID, id);
        intent.putExtra(CATALOGID, catalogId);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chapter_content;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        goodsId = getIntent().getExtras().getInt(PACKAGEID, 0);
        catalogId = getIntent().getExtras().getString(CATALOGID, "");
        isSell = getIntent().getExtras().getBoolean(ISSEll);
        // Prepares RichText's cache; onDestroy releases it with RichText.recycle.
        RichText.initCacheDir(this);
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first, and when it reports that it handled it, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the exam, report or order screens show up
        // when the user returns.
        getChapterDetail();
        onHandleMusicView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onHandleMusicView();
        RichText.recycle();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases any video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tvSure, R.id.tvEvaluation, R.id.layout_audio})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_audio:
                if (isFirstAudio) {
                    if (mMusicPlayerView.getHasPlay()) {
                        mMusicPlayerView.setPlayPause();
                    } else {
                        mMusicPlayerView.setPlay();
                    }
                } else {
                    isFirstAudio = true;
                    Song song = new Song();
                    song.setTitle(musicTitle);
                    song.setPath(musicUrl);
                    song.setDuration(musicUrlDuration);
                    mMusicPlayerView.play(song);
                }
                break;
            case R.id.tvSure:
                // Compares against the label that getContentSuccess sets for an unbought, sellable
                // chapter. Any other label takes the mark-as-learned path, whose success reloads
                // the chapter.
                if (tvSure.getText().equals("立即购买")) {
                    Intent intent = new Intent();
                    intent.setClassName(this, "com.zaltavan.ssydt.app.order.activity.OrderActivity");
                    intent.putExtra("tag_111", goodsId);
                    intent.putExtra("type_111", "03");
                    intent.putExtra("value_111", true);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new CourseEvent());
                    newsListController.updateCourseResource(goodsId, catalogId, this);
                }
                break;
            case R.id.tvEvaluation:
                // buyState "00" and "02" show toasts. For "01" the action follows testState: "02"
                // opens the report, "01" shows StartExamDialog, and anything else starts the exam.
                // Other values do nothing.
                switch (buyState) {
                    case "00":
                        ToastUtil.showShortToast(this, "请先升级VIP");
                        break;
                    case "01":
                        if ("02".equals(testState)) {
                            QuestionsReportActivity.launch(this, resourceId, paperRecordId, false);
                        } else if ("01".equals(testState)) {
                            new StartExamDialog(this, resourceId + "").show();
                        } else {
                            QuestionsExamActivity.launch(this, resourceId);
                        }
                        break;
                    case "02":
                        ToastUtil.showShortToast(this, "请先购买课程");
                        break;
                }
                break;
        }
    }

    private void onHandleMusicView() {
        // Only when the shared Player is playing or paused does the view pick up that state
        // through autoPlay.
        if (Player.getInstance().isPlaying() || Player.getInstance().isPauce()) {
            mMusicPlayerView.autoPlay();
        }
    }

    private LinearLayout.LayoutParams setIvLayoutHeight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_video.getLayoutParams();
        int mScreenWidth = ScreenUtil.getScreenWidth(this);
        // Keeps a 16:9 area. For a 1080-pixel-wide screen, 1080 * 9 / 16 = 607 after integer
        // division.
        linearParams.height = mScreenWidth * 9 / 16;//设置当前控件布局的高度
        return linearParams;
    }

    /**
     * 查询章节详情
     */
    public void getChapterDetail() {
        // Cancelled at the start of getContentSuccess.
        showLoadingDialog();
        newsListController.getCourseResource(goodsId, catalogId, this);
    }


    /**
     * True until the first successful load finishes the one-time setup of chapters and media.
     */
    private boolean isFirst = true;

    /*查询成功回调*/
    @Override
    public void getContentSuccess(CourseEntity content) {
        cancelLoadingDialog();
        tvTitle.setText(content.getTitle());
        tvTime.setText(content.getAuthorName() + "  " + content.getGmtRelease() + "  阅读数" + content.getClickNum());
        // The full content is shown when the chapter is free (isFree 1) or bought (buyState "01");
        // otherwise only the outline is shown.
        if (content.getIsFree() == 1) {
            ViewUtil.setHtml(this, content.getContent(), tvRich);
        } else {
            if (content.getBuyState().equals("01")) {
                ViewUtil.setHtml(this, content.getContent(), tvRich);
            } else {
                ViewUtil.setHtml(this, content.getOutline(), tvRich);
            }
        }

        // Reset before branching because a reload reuses the same views that an earlier load may
        // have changed.
        tvTip1.setVisibility(View.GONE);
        tvTip2.setVisibility(View.GONE);
        tvSure.setEnabled(true);
        // The label is always the same here. A studyState of "03" additionally disables the button
        // and gives it a fill at alpha 127 of 255.
        if (content.getIsFree() == 1) {
            if (!content.getStudyState().equals("03")) {
                tvSure.setText("已掌握");
            } else {
                tvSure.setText("已掌握");
                tvSure.setEnabled(false);
                tvSure.setSolid(Color.argb(127, 41, 131, 254));
            }
        } else {
            // An unbought chapter shows the tips and the buy label only when isSell is true;
            // otherwise the button is hidden.
            if (content.getBuyState().equals("02")) {
                if (isSell) {
                    tvTip1.setVisibility(View.VISIBLE);
                    tvTip2.setVisibility(View.VISIBLE);
                    tvSure.setText("立即购买");
                } else {
                    tvTip1.setVisibility(View.GONE);
                    tvTip2.setVisibility(View.GONE);
                    tvSure.setVisibility(View.GONE);
                }
            } else {
                if (!content.getStudyState().equals("03")) {
                    tvSure.setText("已掌握");
                } else {
                    tvSure.setText("已掌握");
                    tvSure.setEnabled(false);
                    tvSure.setSolid(Color.argb(127, 41, 131, 254));
                }
            }
        }
        if (content.getHstCourseTests().isEmpty()) {
            tvEvaluation.setVisibility(View.GONE);
            llEvaluation.setVisibility(View.GONE);
        } else {
            // Stores the first test's ids and states, together with the chapter's buyState, for
            // the header evaluation button.
            resourceId = content.getHstCourseTests().get(0).getResourceId();
            buyState = content.getBuyState();
            paperRecordId = content.getHstCourseTests().get(0).getPaperRecordId();
            testState = content.getHstCourseTests().get(0).getTestState();

            llEvaluation.setVisibility(View.VISIBLE);
            tvEvaluation.setVisibility(View.VISIBLE);
            // Cleared first because this runs on every load, and rows would otherwise pile up.
            llEvaluation.removeAllViews();
            for (int i = 0; i < content.getHstCourseTests().size(); i++) {
                CourseEntity.CourseTests list = content.getHstCourseTests().get(i);

                View classItem = getLayoutInflater().inflate(R.layout.item_evaluation, null);
                TextView tvTitle = (TextView) classItem.findViewById(R.id.tvTitle);
                SuperTextView tvNext = (SuperTextView) classItem.findViewById(R.id.tv_next);
                View divider = classItem.findViewById(R.id.divider);

                tvTitle.setText(list.getTestName());

                // Each row uses its own test's state and ids, but the chapter's buyState, with the
                // same outcomes as the header button.
                tvNext.setOnClickListener(v -> {
                    switch (content.getBuyState()) {
                        case "00":
                            ToastUtil.showShortToast(this, "请先升级VIP");
                            break;
                        case "01":
                            if ("02".equals(list.getTestState())) {
                                QuestionsReportActivity.launch(this, list.getResourceId(), list.getPaperRecordId(), false);
                            } else if ("01".equals(list.getTestState())) {
                                new StartExamDialog(this, list.getResourceId() + "").show();
                            } else {
                                QuestionsExamActivity.launch(this, list.getResourceId());
                            }
                            break;
                        case "02":
                            ToastUtil.showShortToast(this, "请先购买课程");
                            break;
                    }
                });

                // Dividers go only between rows. With three tests, rows 0 and 1 get one and row 2
                // does not.
                if (i < content.getHstCourseTests().size() - 1) {
                    divider.setVisibility(View.VISIBLE);
                }
                llEvaluation.addView(classItem);
            }
        }

        // Runs once per activity instance, so reloads after resume or after an update neither
        // duplicate chapter rows nor restart the media.
        if (isFirst) {
            if (content.getRelationCatalogs().isEmpty()) {
                llChapters.setVisibility(View.GONE);
            } else {
                llChapters.setVisibility(View.VISIBLE);
                for (int position = 0; position < content.getRelationCatalogs().size(); position++) {
                    CourseEntity.relationCatalogs list = content.getRelationCatalogs().get(position);

                    View classItem = getLayoutInflater().inflate(R.layout.item_chapter, null);
                    TextView tvTitle = (TextView) classItem.findViewById(R.id.tvTitle);
                    View divider = classItem.findViewById(R.id.divider);

                    tvTitle.setText(list.getTitle());
                    tvTitle.setOnClickListener(v -> {
                        // Opens a new instance of this activity for the related catalog entry,
                        // keeping the same goods id.
                        launch(this, goodsId, list.getId());
                    });

                    if (position < content.getRelationCatalogs().size() - 1) {
                        divider.setVisibility(View.VISIBLE);
                    }
                    llChapters.addView(classItem);
                }
            }
            isFirst = false;

            String type = content.getResourceType();
            String soundUrl = content.getSoundUrl();
            String originalUrl = content.getOriginalUrl();

            // With no resource type there is no media to set up.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if ("01".equals(type)) {
                musicUrl = soundUrl;
                // The value is cast to int before the multiplication, so 95 becomes 95000 ms.
                musicUrlDuration = (int) content.getUrlDuration() * 1000;
                musicTitle = content.getTitle();
                mTvAudioTitle.setText(musicTitle);
                mAudioLayout.setVisibility(View.VISIBLE);
            } else if ("02".equals(type)) {
                LinearLayout.LayoutParams linearParams = setIvLayoutHeight();
                ll_video.setLayoutParams(linearParams);
                ll_video.setVisibility(View.VISIBLE);

                // Fetches a still frame on a background thread by appending a frame query to the
                // processed url. On an IOException the bitmap stays null, and null is what the
                // thumbnail receives.
                new Thread(() -> {
                    Bitmap bit = null;
                    try {
                        bit = VideoUtils.getHttpBitmap(ResUtil.dealUrl(originalUrl) + "?vframe/jpg/offset/0");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //渐变展示视频封面
                    AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
                    aa.setDuration(100);
                    aa.setFillAfter(false);

                    if (mJzVideoPlayerStandard != null && mJzVideoPlayerStandard.thumbImageView != null) {
                        mJzVideoPlayerStandard.thumbImageView.setAnimation(aa);
                        final Bitmap finalBit = bit;
                        // The bitmap is set on the UI thread, and the player is checked again
                        // because it may be gone by then.
                        runOnUiThread(() -> {
                            if (mJzVideoPlayerStandard != null) {
                                mJzVideoPlayerStandard.thumbImageView.setImageBitmap(finalBit);
                            }
                        });
                    }
                }).start();
                // Starts playback right away, without waiting for the thumbnail thread.
                MediaPlayHelper.startPlay(content.getTitle(), ResUtil.dealUrl(originalUrl), mJzVideoPlayerStandard);
            }
        }
    }


    /*更新成功回调*/
    @Override
    public void updateCourseResource(String msg) {
        // The message is ignored; success only triggers a fresh load, which shows the new study
        // state.
        getChapterDetail();
    }
}
