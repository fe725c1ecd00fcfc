/*
 * Shows a pull-to-refresh list whose header holds a banner carousel and whose body is a two-level
 * list of special categories with their child types. Each getData call starts two requests,
 * banners through CommonController and categories through SkillController, with this fragment as
 * the callback for both. getBannersSuccess fills and starts the carousel. getSpecialSuccess
 * rebuilds mList, which the adapter was built from, and then notifies the adapter. A tap on a
 * banner page goes to bannerClick, which opens a web page, news article, exam or course screen
 * depending on the banner's relation type.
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
import com.common.widget.QuestionsListIndicatorView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.callback.BannerCallBack;
import com.zaltavan.ssydt.app.common.model.BannerEntity;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.app.unit.adapter.XCKnowLedgeAdapter;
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
import com.zaltavan.ssydt.widget.UnitTypeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialAllBean;

public class ZCFragment extends BaseFragment implements BannerCallBack, SkillCallBack {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_xclist)
    RecyclerView mRecyclerView;

    private CommonController mCommonController = new CommonController();
    private SkillController mSkillController = new SkillController();
    /**
     * Set in initHeaderView, so it stays null until initView has run, and getBannersSuccess
     * depends on that order.
     */
    private MZBannerView<BannerEntity> mMZBanner;

    private XCKnowLedgeAdapter mAdapter;
    /**
     * getSpecialSuccess clears and refills this list in place and then notifies the adapter that
     * initView built from it.
     */
    private List<MultiItemEntity> mList = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new ZCFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_unit_zc;
    }

    @Override
    public void initView() {

        ViewUtil.setSmartFinish(refreshLayout);
        // A pull-down runs getData again, so both the banner request and the category request
        // repeat.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        // Only pull-down refresh is enabled, because getData has no paging.
        refreshLayout.setEnableLoadMore(false);

        ViewUtil.setRecycler(mActivity, mRecyclerView);
        mAdapter = new XCKnowLedgeAdapter(mList);
        // The header holds the carousel, so initHeaderView also assigns mMZBanner at this point.
        mAdapter.addHeaderView(initHeaderView());
        mRecyclerView.setAdapter(mAdapter);
    }

    private View initHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.unit_zc_header, null);
        mMZBanner = view.findViewById(R.id.banner);
        UnitTypeView unitTypeView = view.findViewById(R.id.type_view);
        QuestionsListIndicatorView indicatorView = view.findViewById(R.id.indicator_view);
        // Scroll changes in the type view are passed to the indicator's setData, which keeps the
        // indicator in step with the type view.
        unitTypeView.setScrollChanged(indicatorView::setData);
        return view;
    }

    @Override
    public void getData() {
        // The two requests are independent, may finish in either order, and each reports through
        // its own success callback.
        mCommonController.getBanners("04", "03", this);
        mSkillController.getSpecial(this);
    }

    @Override
    public void getBannersSuccess(List<BannerEntity> list) {
        // Called again once banners arrive; getSpecialSuccess makes no such call.
        ViewUtil.setSmartFinish(refreshLayout);
        // A null or empty list leaves the carousel as it was, with no new pages and no start call.
        if (list != null && list.size() > 0) {
            // BaseViewHolder::new works as the page factory because BannerViewHolder is an inner
            // class, so each page can call this fragment's bannerClick.
            mMZBanner.setPages(list, BannerViewHolder::new);
            // 不显示指示器
            mMZBanner.setIndicatorVisible(false);
            mMZBanner.start();
        }
    }

    @Override
    public void getSpecialSuccess(List<XCSpecialAllBean> list) {
        // Clearing first means a null or empty response leaves an empty list instead of keeping
        // the previous categories.
        mList.clear();
        if (list == null || list.size() == 0) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            XCSpecialAllBean xcSpecialBean = list.get(i);
            // The loop index is the first argument, so three categories get 0, 1 and 2 in response
            // order.
            XCKnowFatherEntity knowFatherEntity = new XCKnowFatherEntity(i, xcSpecialBean.getTypeId(), xcSpecialBean.getTypeName(), xcSpecialBean.getUserRank());
            List<XCSpecialAllBean.ChildTypeListBean> child = xcSpecialBean.getChildTypeList();
            // A category whose child list is null or empty still becomes a row, just with no sub
            // items.
            if (child != null && child.size() != 0) {
                for (int j = 0; j < child.size(); j++) {
                    XCSpecialAllBean.ChildTypeListBean childTypeListBean = child.get(j);
                    // A null child rank becomes an empty string, while the parent's rank is passed
                    // on unchanged.
                    XCKnowSonEntity xcKnowSonEntity = new XCKnowSonEntity(childTypeListBean.getTypeId(), childTypeListBean.getTypeName(), childTypeListBean.getUserRank() == null ? "" : childTypeListBean.getUserRank());
                    knowFatherEntity.addSubItem(xcKnowSonEntity);
                }
            }
            mList.add(knowFatherEntity);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Logs an analytics event on every tap and then dispatches on the relation type. 01 opens the
     * relation id as a web URL with the banner title, 02 opens a news article, 03 starts an exam
     * and 05 opens a course. Any other type does nothing after the event. Where the id is parsed
     * as a number, an id such as "123" works, but "abc" throws, is caught and shows the generic
     * error message.
     */
    private void bannerClick(BannerEntity bannerEntity) {
        MobclickAgent.onEvent(mActivity, "a_institution_banner");
        String type = bannerEntity.getRelationType();
        if ("01".equals(type)) {
            BaseWebActivity.launch(mActivity, bannerEntity.getRelationId(), bannerEntity.getTitle());
        } else if ("02".equals(type)) {
            try {
                NewsContentActivity.launch(mActivity, Long.parseLong(bannerEntity.getRelationId()));
            } catch (Exception e) {
                showMsg("未知错误,稍后再试");
            }
        } else if ("03".equals(type)) {// 是否是试题id
            try {
                // show_dialog defaults to true, so until false is stored the dialog opens with the
                // raw id string. Only when the flag is false is the id parsed as a long and the
                // exam opened directly.
                boolean show = (boolean) SPUtil.get(mActivity, "show_dialog", true);
                if (show) {
                    StartExamDialog dialog = new StartExamDialog(mActivity, bannerEntity.getRelationId());
                    dialog.show();
                } else {
                    QuestionsExamActivity.launch(mActivity, Long.parseLong(bannerEntity.getRelationId()), false);
                }
            } catch (Exception e) {
                showMsg("未知错误,稍后再试");
            }
        } else if ("05".equals(type)) {// 商品
            try {
                // Course ids are parsed as int, so an id above Integer.MAX_VALUE also ends in the
                // error message.
                SLCourseActivity.Companion.launch(mActivity, Integer.parseInt(bannerEntity.getRelationId()));
            } catch (Exception e) {
                showMsg("未知错误,稍后再试");
            }
        }
    }

    @Override
    public void getFailed() {

    }

    // Banner
    public class BannerViewHolder implements MZViewHolder<BannerEntity> {
        /**
         * Set by createView and read by onBind, so each holder expects createView to run before
         * onBind.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.mz_banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerEntity data) {
            // The context is cast to Activity, so an Activity context is expected. Glide loading
            // is skipped when ActivityUtil.isDestroy reports that activity, but the click listener
            // is still set.
            if (!ActivityUtil.isDestroy((Activity) context)) {
                Glide.with(context).load(data.getImgUrl()).crossFade().into(mImageView);
            }
            // The lambda captures this page's data, so each page opens its own banner's target.
            mImageView.setOnClickListener(v -> bannerClick(data));
        }
    }

    /**
     * Required by SkillCallBack; this screen takes no action on skill lists or skill titles.
     */
    @Override
    public void getSkillListSuccess(List<SkillListEntity> list) {

    }

    @Override
    public void getSkillTitleSuccess(List<SkillTitleEntity> list) {

    }
}
