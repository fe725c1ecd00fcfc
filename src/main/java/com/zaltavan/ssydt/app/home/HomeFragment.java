/*
 * Home tab screen. It loads a banner carousel, two news headers, a list of up to five books, the
 * user's VIP state and an exam-area list, and routes taps to exam, news, course and VIP screens.
 * Each network request answers through a callback method on this fragment, which fills views or
 * caches the result. A pull-to-refresh reruns getData, and the VIP and banner callbacks each end
 * the refresh animation. Banner taps go through bannerClick, which picks a destination from the
 * banner's relation type. Several taps cast the host activity to MainActivity to switch tabs, so
 * the fragment expects MainActivity as its host.
 */
package com.zaltavan.ssydt.app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.base.BaseFragment;
import com.common.common.AppConstant;
import com.common.common.CommonGlobal;
import com.common.common.SysAttrsEntity;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.utils.SPUtil;
import com.google.gson.Gson;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.callback.BannerCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;
import com.zaltavan.ssydt.app.common.model.BannerEntity;
import com.zaltavan.ssydt.app.common.view.activity.CommonSearchActivity;
import com.zaltavan.ssydt.app.exam.controller.ExamProgressController;
import com.zaltavan.ssydt.app.exam.controller.callback.ExamProgressCallBack;
import com.zaltavan.ssydt.app.exam.model.ShuBenEntity;
import com.zaltavan.ssydt.app.exam.model.UserExamProgressEntity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamAreaTipActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamQZSTActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamShiZhengActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ThroughTrainActivity;
import com.zaltavan.ssydt.app.mine.controller.MineInformationController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineVipCallBack;
import com.zaltavan.ssydt.app.mine.view.activity.MineCoinTaskActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.news.adapter.CourseAdapter;
import com.zaltavan.ssydt.app.news.controller.NewsListController;
import com.zaltavan.ssydt.app.news.controller.callback.NewsListCallBack;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.questions.QuestionsActivity;
import com.zaltavan.ssydt.app.questions.controller.QuestionsController;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.record.view.activity.RecordActivity;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.dialog.ExamInfoDialog;
import com.zaltavan.ssydt.dialog.ExamVipDialog;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.utils.ActivityUtil;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

/**
 * Implements the controller callback interfaces so that each controller can report results
 * straight back to this fragment.
 */
public class HomeFragment extends BaseFragment implements ExamProgressCallBack, MineVipCallBack
        , BannerCallBack, NewsListCallBack.HomeNewsList {

    @BindView(R.id.banner)
    MZBannerView<BannerEntity> mMZBanner;

    @BindView(R.id.srl_home)
    SmartRefreshLayout srlHome;
    @BindView(R.id.tvBank1)
    TextView mTvBank1;
    @BindView(R.id.recyclerView_course)
    RecyclerView mRecyclerViewCourse;

    /**
     * These header views are looked up in initHeaderData and filled later by the news callbacks,
     * so initHeaderData must run before any news result arrives.
     */
    private TextView tvTitle1;
    private TextView tvDate1;
    private TextView tvReadNumber1;
    private TextView tvTitle2;
    private TextView tvDate2;
    private TextView tvReadNumber2;

    /**
     * Created lazily on the first incomplete-exam-info result, reused afterwards, and dismissed in
     * onDestroy.
     */
    private ExamInfoDialog examInfoDialog;

    private final ExamProgressController mExamProgressController = new ExamProgressController();
    private final MineInformationController mMineInformationController = new MineInformationController();
    private final CommonController mCommonController = new CommonController();
    private final NewsListController mNewsListController = new NewsListController();
    private final QuestionsController mQuestionsController = new QuestionsController();
    private final CourseAdapter mCourseAdapter = new CourseAdapter();

    /**
     * Stays null until the "areas" request succeeds; the through-train tap does nothing until
     * then.
     */
    private List<SysAttrsEntity> mCityList;
    /**
     * First item of each news request, kept so a tap on the matching header can open it; a tap
     * before the data arrives is ignored.
     */
    private NewsListEntity mInfoData1;
    private NewsListEntity mInfoData2;

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        ViewUtil.setSmartRefresh(mActivity, srlHome);
        ViewUtil.setRecycler(mActivity, mRecyclerViewCourse);
        mRecyclerViewCourse.setAdapter(mCourseAdapter);

        // Pulling down reloads the getData set (VIP state, banners, splash ad, books,
        // question-bank label), not the news headers or the area list, which initView loads once.
        srlHome.setOnRefreshListener(refreshlayout -> {
            getData();
        });
        srlHome.setEnableLoadMore(false);
        initHeaderData();
        getInfoData();
        // The value callback is left empty; only the list result is used, replacing any earlier
        // contents of mCityList.
        mQuestionsController.getQuestionsType("areas", new SysAttrsCallBack() {
            @Override
            public void getSysAttrValueSuccess(SysAttrsEntity body) {
            }

            @Override
            public void getSysAttrSuccess(String advertisingFlag, List<SysAttrsEntity> body) {
                if (mCityList == null) {
                    mCityList = new ArrayList<>();
                }
                mCityList.clear();
                mCityList.addAll(body);
            }
        });
    }

    private void getInfoData() {
        // Two requests whose results come back separately through getNewsListSuccess1 and
        // getNewsListSuccess2.
        mNewsListController.getNewsList1(1, 3L, this);
        mNewsListController.getNewsList2(1, 4L, this);
    }

    /**
     * The day and month headers reuse one layout, so each child view is found inside its own
     * include and only the background image differs.
     */
    private void initHeaderData() {
        View viewDay = mView.findViewById(R.id.include_day);
        viewDay.setOnClickListener(v -> {
            if (mInfoData1 != null) {
                NewsContentActivity.launch(mActivity, mInfoData1.getId());
            }
        });
        tvTitle1 = viewDay.findViewById(R.id.tv_context);
        tvDate1 = viewDay.findViewById(R.id.tv_date);
        tvReadNumber1 = viewDay.findViewById(R.id.tv_read_number);
        RoundedImageView ivDay = viewDay.findViewById(R.id.iv_news_image);
        ivDay.setBackgroundResource(R.mipmap.icon_home_bank5);

        View viewMonth = mView.findViewById(R.id.include_month);
        viewMonth.setOnClickListener(v -> {
            if (mInfoData2 != null) {
                NewsContentActivity.launch(mActivity, mInfoData2.getId());
            }
        });
        tvTitle2 = viewMonth.findViewById(R.id.tv_context);
        tvDate2 = viewMonth.findViewById(R.id.tv_date);
        tvReadNumber2 = viewMonth.findViewById(R.id.tv_read_number);
        RoundedImageView ivMonth = viewMonth.findViewById(R.id.iv_news_image);
        ivMonth.setBackgroundResource(R.mipmap.icon_home_bank6);
    }

    /**
     * Fires independent requests that finish in any order; each result goes to its own callback.
     */
    @Override
    public void getData() {
        //检查用户vip状态
        mMineInformationController.getUserVipState(this);
        //获取轮播图
        mCommonController.getBanners("01", "03", this);
        //开屏广告
        mCommonController.getBanners("00", "03", (List<BannerEntity> body) -> {
            // Stores the first splash banner as Gson JSON under SP_SPLASH_AD, or an empty string
            // when there is none, so a stale splash ad does not stay in storage.
            if (body != null && !body.isEmpty()) {
                BannerEntity banner = body.get(0);
                String jsonStr = new Gson().toJson(banner);
                SPUtil.put(requireActivity(), "SP_SPLASH_AD", jsonStr);
            } else {
                SPUtil.put(requireActivity(), "SP_SPLASH_AD", "");
            }
        });
        //获取书本列表
        mNewsListController.getShuBen(this, "");
        // This call gets the TextView directly and fills it itself instead of answering through a
        // callback here.
        mExamProgressController.getEaiAll(mTvBank1);
    }

    @OnClick({R.id.iv_search, R.id.flBank1, R.id.iv_record, R.id.ll_shu_ben, R.id.view_shuben, R.id.view_home_mock
            , R.id.ll_day_new, R.id.ll_month_new, R.id.iv_sign_in, R.id.tvBank2, R.id.tvBank3
            , R.id.iv_home_shiye, R.id.iv_home_zhitongche, R.id.iv_home_shizheng})
    @Override
    public void onClick(View v) {
        // Dispatches the views bound by @OnClick; any id without a case does nothing.
        switch (v.getId()) {
            case R.id.iv_search:
                CommonSearchActivity.launch(mActivity);
                break;
            case R.id.iv_record:
                RecordActivity.Companion.launch(mActivity);
                break;
            // Tab indices 2 and 1 are passed straight to MainActivity.onSelectTab; the cast fails
            // if the host is another activity.
            case R.id.ll_day_new:
                ((MainActivity) requireActivity()).onSelectTab(2);
                break;
            case R.id.ll_month_new:
                ((MainActivity) requireActivity()).onSelectTab(1);
                break;
            case R.id.ll_shu_ben:
            case R.id.view_shuben:
                ((MainActivity) requireActivity()).onSelectLands();
                break;
            // VIP users open the mock exam; others see the VIP dialog, based on the locally stored
            // VIP flag that getUserVipStateSuccess keeps updated.
            case R.id.view_home_mock:
                if (UserDataUtil.getUserInfo().isVip()) {
                    QuestionsActivity.Companion.launch(mActivity);
                } else {
                    new ExamVipDialog(requireActivity()).show();
                }
                break;
            // The question bank opens only after the progress request answers;
            // getUserExamProgressSuccess picks the screen.
            case R.id.flBank1:
                //题库
                mExamProgressController.getUserExamProgress(this);
                break;
            case R.id.iv_sign_in:
                MineCoinTaskActivity.launch(mActivity);
                break;
            case R.id.tvBank2:
                ExamLDJHActivity.Companion.launch(mActivity, "重要会议", AppConstant.EXAM_MUST_MEET);
                break;
            case R.id.tvBank3:
                ExamLDJHActivity.Companion.launch(mActivity, "领导讲话", AppConstant.EXAM_MUST_SPEECH);
                break;
            case R.id.iv_home_shiye:
                // "0", also the default when nothing is stored, means no exam area has been chosen
                // yet, so the user is sent to choose one first.
                String area = (String) SPUtil.get(CommonGlobal.getApplicationContext(), "exam_area", "0");
                if ("0".equals(area)) {
                    ExamAreaTipActivity.Companion.launch(requireActivity());
                } else {
                    MobclickAgent.onEvent(requireActivity(), "a_home_institutionMock");//统计埋点
                    ExamLDJHActivity.Companion.launch(requireActivity(), "时政模拟卷", AppConstant.EXAM_MUST_MK);
                }
                break;
            case R.id.iv_home_zhitongche:
                if (mCityList != null && !mCityList.isEmpty()) {
                    ThroughTrainActivity.Companion.launch(requireActivity(), mCityList);
                }
                break;
            case R.id.iv_home_shizheng:
                MobclickAgent.onEvent(requireActivity(), "a_kqbzsz");//统计埋点
                ExamShiZhengActivity.Companion.launch(requireActivity());
                break;
        }
    }

    /**
     * Routes the question-bank tap: status "01" shows the exam-info dialog, otherwise authorized
     * users start an exam and others see the VIP dialog. A null body shows nothing.
     */
    @Override
    public void getUserExamProgressSuccess(UserExamProgressEntity body) {
        if (body != null) {
            //01是未完善状态
            if ("01".equals(body.getStatus())) {
                if (examInfoDialog == null) {
                    examInfoDialog = new ExamInfoDialog(mActivity, "E-AI智能全真刷题根据您的考试信息自动匹配题库，完善考试信息可提升您的刷题效率与题库精准度！");
                }
                examInfoDialog.show();
            } else {
                // The show_dialog flag defaults to true, so the start dialog appears until it is
                // stored as false, after which the exam activity opens directly.
                if (body.getAuthorization()) {
                    //如果用户还未设置不再弹框
                    if ((boolean) SPUtil.get(mActivity, "show_dialog", true)) {
                        new StartExamDialog(mActivity, null).show();
                    } else {
                        ExamQZSTActivity.launch(mActivity);
                    }
                } else {
                    new ExamVipDialog(mActivity).show();
                }
            }
        }
    }

    @Override
    public void delUserExamProgressSuccess() {
    }

    @Override
    public void setUserExamProgressSuccess() {
    }

    /**
     * Copies the server VIP state into the stored user info so later local checks such as isVip()
     * see it.
     */
    @Override
    public void getUserVipStateSuccess(boolean isVip, int vipType, String time) {
        ViewUtil.setSmartFinish(srlHome);
        UserEntity userInfo = UserDataUtil.getUserInfo();
        userInfo.setVip(isVip);
        userInfo.setVipEndTime(time);
        userInfo.setVipType(vipType);
        UserDataUtil.updateUserInfo(userInfo);
    }

    @Override
    public void getBannersSuccess(List<BannerEntity> body) {
        // Ends the refresh whether or not banners came back; an empty or null list hides the
        // carousel.
        ViewUtil.setSmartFinish(srlHome);
        if (body != null && !body.isEmpty()) {
            // Each page gets a new BannerViewHolder; the indicator is hidden and autoplay starts
            // only when there are pages.
            mMZBanner.setPages(body, () -> new BannerViewHolder());
            mMZBanner.setIndicatorVisible(false);
            mMZBanner.setVisibility(View.VISIBLE);
            mMZBanner.start();
        } else {
            mMZBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first item is used; an empty or null list leaves the previous header text in place.
     */
    @Override
    public void getNewsListSuccess1(List<NewsListEntity> body) {
        if (body != null && !body.isEmpty()) {
            mInfoData1 = body.get(0);
            tvTitle1.setText(body.get(0).getTitle());
            tvDate1.setText(body.get(0).getBelongDate());
            tvReadNumber1.setText("阅读数 " + body.get(0).getClickNumber());
        }
    }

    @Override
    public void getNewsListSuccess2(List<NewsListEntity> body) {
        if (body != null && !body.isEmpty()) {
            mInfoData2 = body.get(0);
            tvTitle2.setText(body.get(0).getTitle());
            tvDate2.setText(body.get(0).getBelongDate());
            tvReadNumber2.setText("阅读数 " + body.get(0).getClickNumber());
        }
    }

    @Override
    public void getNewsListFailed() {

    }

    /**
     * Shows at most five books; for a longer list subList returns a view of the first five rather
     * than a copy.
     */
    @Override
    public void getShuBen(List<ShuBenEntity> shuBenList) {
        List<ShuBenEntity> list;
        if (shuBenList.size() > 5) {
            list = shuBenList.subList(0, 5);
        } else {
            list = shuBenList;
        }
        mCourseAdapter.setNewData(list);
    }

    /**
     * Callers must pass a non-null banner; relationType picks the target screen.
     */
    private void bannerClick(BannerEntity banner) {
        String relationType = banner.getRelationType();
        // relationId is used as a URL for 01, parsed as a long for 02 and 03, and parsed as an int
        // for 05. Any type without a branch, or an id that does not parse, shows the generic error.
        if ("01".equals(relationType)) {//外链h5
            BaseWebActivity.launch(mActivity, banner.getRelationId(), banner.getTitle());
        } else if ("02".equals(relationType)) {//新闻详情
            try {
                NewsContentActivity.launch(mActivity, Long.parseLong(banner.getRelationId()));
            } catch (NumberFormatException e) {
                showMsg("未知错误,稍后再试");
            }
        } else if ("03".equals(relationType)) {//题库
            try {
                // With the dialog flag set, the raw relationId is handed to StartExamDialog
                // unparsed; otherwise it is parsed as a long here. Any exception in either path
                // shows the error text.
                if ((boolean) SPUtil.get(mActivity, "show_dialog", true)) {
                    new StartExamDialog(mActivity, banner.getRelationId()).show();
                } else {
                    QuestionsExamActivity.launch(mActivity, Long.parseLong(banner.getRelationId()), false);
                }
            } catch (Exception e) {
                showMsg("未知错误,稍后再试");
            }
        } else if ("05".equals(relationType)) {//课程
            try {
                SLCourseActivity.Companion.launch(mActivity, Integer.parseInt(banner.getRelationId()));
            } catch (NumberFormatException e) {
                showMsg("未知错误,稍后再试");
            }
        } else if ("06".equals(relationType)) {//购买vip
            MineMyVipActivity.launch(mActivity);
        } else {
            showMsg("未知错误,稍后再试");
        }
    }

    /**
     * Inner class so that page taps can reach the fragment's bannerClick.
     */
    public class BannerViewHolder implements MZViewHolder<BannerEntity> {
        private ImageView mImageView;

        /**
         * Inflated with a null parent; the carousel attaches the view itself.
         */
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.mz_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerEntity data) {
            // Glide is skipped once the activity is destroyed, because loading into a destroyed
            // activity fails. The cast assumes the carousel passes an Activity context.
            if (!ActivityUtil.isDestroy((Activity) context)) {
                Glide.with(context)
                        .load(data.getImgUrl())
                        .crossFade()
                        .into(mImageView);
            }
            // The listener is set on every bind, so a reused view always opens the banner it
            // currently shows.
            mImageView.setOnClickListener(v -> bannerClick(data));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a visible dialog before the fragment goes away, then drops the reference so
        // the next instance builds a fresh one.
        if (examInfoDialog != null && examInfoDialog.isShowing()) {
            examInfoDialog.dismiss();
        }
        examInfoDialog = null;
    }
}
