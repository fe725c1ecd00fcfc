/*
 * Shows a banner carousel above a two-level list of special-topic categories and their children.
 * getData, which is also wired to pull-to-refresh, sends a banner request and a special-topic
 * request with this fragment as the callback. getBannersSuccess fills the header carousel, and
 * getSpecialSuccess rebuilds mList, which the adapter reads directly. Tapping a banner opens a web
 * page, news article, exam or course, chosen by the banner's relation type. initView must run
 * before either callback, because both use the adapter and the header it builds.
 */
package com.zaltavan.ssydt.app.unit.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.base.BaseFragment;
import com.common.utils.SPUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.callback.BannerCallBack;
import com.zaltavan.ssydt.app.common.model.BannerEntity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.unit.adapter.GJKnowLedgeAdapter;
import com.zaltavan.ssydt.app.unit.controller.SkillController;
import com.zaltavan.ssydt.app.unit.controller.callback.SkillCallBack;
import com.zaltavan.ssydt.app.unit.model.SkillListEntity;
import com.zaltavan.ssydt.app.unit.model.SkillTitleEntity;
import com.zaltavan.ssydt.app.unit.model.XCKnowFatherEntity;
import com.zaltavan.ssydt.app.unit.model.XCKnowSonEntity;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.dialog.StartExamDialog;
import com.zaltavan.ssydt.utils.ActivityUtil;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean;

/**
 * 功能：公基
 */
public class GJFragment extends BaseFragment implements BannerCallBack, SkillCallBack {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Both controllers are created once per fragment and reused on every refresh.
     */
    private final CommonController mCommonController = new CommonController();
    private final SkillController mSkillController = new SkillController();
    /**
     * Carousel inside the list header; initHeaderView sets it, so it stays null until initView has
     * run.
     */
    private MZBannerView<BannerEntity> mMZBanner;
    private GJKnowLedgeAdapter mAdapter;

    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place rather
     * than replaced.
     */
    private final List<MultiItemEntity> mList = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new GJFragment();
    }

    @Override
    public void initView() {
        ViewUtil.setSmartFinish(refreshLayout);
        // Only pull-to-refresh is offered, and each pull re-runs both requests in getData; the
        // list is not paged.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> getData());
        refreshLayout.setEnableLoadMore(false);
        ViewUtil.setRecycler(mActivity, mRecyclerView);
        mAdapter = new GJKnowLedgeAdapter(mList);
        // The banner header is inflated once and stays above the category rows for the life of the
        // adapter.
        mAdapter.addHeaderView(initHeaderView());
        mRecyclerView.setAdapter(mAdapter);
    }

    private View initHeaderView() {
        View mHeaderView = getLayoutInflater().inflate(R.layout.unit_gj_header, null);
        mMZBanner = mHeaderView.findViewById(R.id.banner);
        return mHeaderView;
    }

    @Override
    public void getData() {
        // Each callback updates only its own part of the screen, so neither depends on the other
        // having finished.
        mCommonController.getBanners("04", "03", GJFragment.this);
        mSkillController.getGJSpecial(GJFragment.this);
    }

    @Override
    public void getBannersSuccess(List<BannerEntity> data) {
        // This is the only callback here that calls setSmartFinish; getSpecialSuccess and
        // getFailed do not.
        ViewUtil.setSmartFinish(refreshLayout);
        // A null or empty banner list leaves the previous pages in place and does not restart the
        // carousel.
        if (data != null && data.size() > 0) {
            // The inner-class constructor reference serves as the holder factory, which gives each
            // holder access to bannerClick.
            mMZBanner.setPages(data, BannerViewHolder::new);
            mMZBanner.setIndicatorVisible(false);
            mMZBanner.start();
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_unit_zc;
    }

    /**
     * Left empty, like getSkillListSuccess and getFailed below; a failure reported through this
     * interface leaves the current list unchanged.
     */
    @Override
    public void getSkillTitleSuccess(List<SkillTitleEntity> data) {
    }

    @Override
    public void getSkillListSuccess(List<SkillListEntity> data) {
    }

    @Override
    public void getFailed() {
    }

    /**
     * Each parent takes its index in the response as the first argument, along with type id, name
     * and rank, and its children become sub-items. For example, the response [A with children a1
     * and a2, B with none] gives parents 0 and 1, where A holds two sub-items and B holds none.
     */
    @Override
    public void getSpecialSuccess(List<XCSpecialAllBean> list) {
        // The list is cleared before the null check, so a null or empty response still empties the
        // screen instead of showing stale categories.
        mList.clear();
        if (list == null || list.size() == 0) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            XCSpecialAllBean data = list.get(i);
            XCKnowFatherEntity item = new XCKnowFatherEntity(i, data.getTypeId(), data.getTypeName(), data.getUserRank());
            List<XCSpecialAllBean.ChildTypeListBean> sons = data.getChildTypeList();
            // A parent whose child list is null or empty is still added, with no sub-items.
            if (sons != null && sons.size() != 0) {
                for (int j = 0; j < sons.size(); j++) {
                    XCSpecialAllBean.ChildTypeListBean son = sons.get(j);
                    // A null child rank becomes "", while the parent's rank is passed through as
                    // it is.
                    item.addSubItem(new XCKnowSonEntity(son.getTypeId(), son.getTypeName(), son.getUserRank() == null ? "" : son.getUserRank()));
                }
            }
            mList.add(item);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * banner点击
     * 01 h5; 02 新闻; 03 考试; 05 课程
     */
    private void bannerClick(BannerEntity item) {
        // The event is recorded for every tap before the type is checked, so taps on types not
        // handled below are counted too.
        MobclickAgent.onEvent(mActivity, "a_institution_banner");

        String relationType = item.getRelationType();
        // The constant-first equals tolerates a null relation type, and any type not listed does
        // nothing after the analytics call.
        if ("01".equals(relationType)) {
            BaseWebActivity.launch(mActivity, item.getRelationId(), item.getTitle());

        } else if ("02".equals(relationType)) {
            // A news id that is not numeric shows the error toast instead of crashing; the broad
            // catch also covers failures inside launch.
            try {
                long id = Long.parseLong(item.getRelationId());
                NewsContentActivity.launch(mActivity, id);
            } catch (Exception e) {
                showMsg("未知错误,稍后再试");
            }

        } else if ("03".equals(relationType)) {
            try {
                // The "show_dialog" preference defaults to true. When it is true, the dialog
                // receives the raw id. Only the direct-launch path parses it, so an id that is not
                // numeric fails only on that path.
                boolean isShow = (boolean) SPUtil.get(mActivity, "show_dialog", true);
                if (isShow) {
                    new StartExamDialog(mActivity, item.getRelationId()).show();
                } else {
                    long id = Long.parseLong(item.getRelationId());
                    QuestionsExamActivity.launch(mActivity, id, false);
                }
            } catch (Exception e) {
                showMsg("未知错误,稍后再试");
            }
        } else if ("05".equals(relationType)) {
            try {
                // Course ids are parsed as int, and only NumberFormatException is caught here,
                // unlike the broader catches above.
                SLCourseActivity.Companion.launch(mActivity, Integer.parseInt(item.getRelationId()));
            } catch (NumberFormatException e) {
                showMsg("未知错误,稍后再试");
            }
        }
    }

    /**
     * The carousel uses one holder per page: createView inflates the item layout and keeps its
     * image view so onBind can fill it.
     */
    public class BannerViewHolder implements MZViewHolder<BannerEntity> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.mz_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(final Context context, int i, final BannerEntity bannerBean) {
            // 数据绑定
            if (!ActivityUtil.isDestroy((Activity) context)) {
                Glide.with(context).load(bannerBean.getImgUrl()).crossFade().into(mImageView);
            }
            // The listener is reset on every bind, so a reused view opens the banner it currently
            // shows.
            mImageView.setOnClickListener(v -> bannerClick(bannerBean));
        }
    }
}
