/*
 * Shows one category of locally stored messages for the logged-in user as a paged, pull-to-refresh
 * list, reading rows from the LitePal store 20 at a time. The type comes from the arguments built
 * by newInstance, getData triggers the first load, and refresh or load-more call getMsgFromDB
 * again, which either clears the list or appends to it. Tapping an item marks it read and opens a
 * screen chosen by its target type, while a long press offers mark-read or delete. These actions
 * change the database row, the shared unread counter AppConstant.MSGCOUNT and the in-memory list
 * together, and EventBus events can mark all loaded items read or clear the list.
 */
package com.zaltavan.ssydt.app.mine.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.common.base.BaseFragment;
import com.common.common.AppConstant;
import com.common.http.URLHelper;
import com.common.utils.ToastUtil;
import com.flyco.dialog.widget.NormalListDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyCoinActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMyVipActivity;
import com.zaltavan.ssydt.app.mine.view.adapter.MineMsgAdapter;
import com.zaltavan.ssydt.app.news.view.NewsContentActivity;
import com.zaltavan.ssydt.app.news.view.NewsExamActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYmdxActivity;
import com.zaltavan.ssydt.app.pk.view.activity.PkYzddActivity;
import com.zaltavan.ssydt.app.push.model.MsgVoEntity;
import com.zaltavan.ssydt.app.questions.view.activity.QuestionsExamActivity;
import com.zaltavan.ssydt.base.BaseWebActivity;
import com.zaltavan.ssydt.event.MsgEvent;
import com.zaltavan.ssydt.utils.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

public class MineMsgFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the message type and getData reads it back.
     */
    public static final String TYPE = "type";
    @BindView(R.id.lv_common_list)
    RecyclerView lvCommonList;
    @BindView(R.id.rl_common_refresh_view)
    SmartRefreshLayout rlCommonRefreshView;

    private MineMsgAdapter mMineMsgAdapter;
    /**
     * Only compared with 1 in getMsgFromDB to choose between refresh and load-more; the query
     * offset comes from the list size, not from this page number.
     */
    private int mCurrentPage = 1;
    private String mType;
    /**
     * The list passed to the adapter in initView; every change to it in this class is followed by
     * notifyDataSetChanged so the view follows.
     */
    private List<MsgVoEntity> mMyMsgList = new ArrayList<>();

    public static MineMsgFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        MineMsgFragment mineMsgFragment = new MineMsgFragment();
        mineMsgFragment.setArguments(bundle);
        return mineMsgFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.common_listview_refresh;
    }

    @Override
    public void initView() {
        // The guard avoids registering twice if initView runs again for the same instance;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ViewUtil.setRecycler(mActivity, lvCommonList);
        mMineMsgAdapter = new MineMsgAdapter(mMyMsgList);
        lvCommonList.setAdapter(mMineMsgAdapter);
        mMineMsgAdapter.notifyDataSetChanged();
        // Refresh resets to page 1, which makes getMsgFromDB clear the list and query again from
        // offset 0.
        rlCommonRefreshView.setOnRefreshListener(refreshlayout -> {
            mCurrentPage = 1;
            getMsgFromDB(mCurrentPage);
        });
        // Pre-increment: after the first page (1) the next request is page 2.
        rlCommonRefreshView.setOnLoadMoreListener(refreshLayout -> getMsgFromDB(++mCurrentPage));
        mMineMsgAdapter.setOnItemClickListener((adapter, view, position) -> itemShortClick(position));
        mMineMsgAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The chosen entry is recognised by comparing its text, so this label and the "删除"
            // check below must stay identical.
            final String[] items = {"标记已读" , "删除"};
            final NormalListDialog dialog = new NormalListDialog(mActivity, items);
            dialog.isTitleShow(false).layoutAnimation(null);
            dialog.show();
            dialog.setOnOperItemClickL((parent, view12, position1, id) -> {
                // position is the long-pressed list item; position1 is the menu entry picked in
                // the dialog.
                MsgVoEntity msgVoEntity = mMyMsgList.get(position);
                if (items[position1].equals("删除")) {
                    // The unread counter drops only when the deleted message was unread, so
                    // deleting an already-read message leaves the count unchanged.
                    if ("false".equals(msgVoEntity.getIsRead())){
                        AppConstant.MSGCOUNT--;
                    }
                    DataSupport.delete(MsgVoEntity.class, mMyMsgList.get(position).getId());
                    mMyMsgList.remove(position);
                } else {
                    if ("false".equals(msgVoEntity.getIsRead())){
                        // A fresh entity holding only isRead = "true" is written to the stored row
                        // with this id; the list item is a separate object and is updated by hand
                        // two lines below.
                        MsgVoEntity msgVoEntity1 = new MsgVoEntity();
                        msgVoEntity1.setIsRead("true");
                        msgVoEntity1.update(msgVoEntity.getId());
                        AppConstant.MSGCOUNT--;
                        mMyMsgList.get(position).setIsRead("true");
                    }
                }
                mMineMsgAdapter.notifyDataSetChanged();
                // Deleting the last item leaves an empty list, so the empty view is set here.
                if (mMyMsgList.isEmpty()){
                    mMineMsgAdapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.include_empty_view, null));
                }
                dialog.dismiss();
            });
            return true;
        });
    }

    private void itemShortClick(int position) {
        // Ignores a position past the end, for example a tap that arrives after the list was
        // cleared.
        if (mMyMsgList.size() <= position){
            return;
        }
        MsgVoEntity msgVoEntity = mMyMsgList.get(position);
        // Only an unread item is written back and counted down, so tapping the same message twice
        // decrements the counter once.
        if ("false".equals(msgVoEntity.getIsRead())){
            MsgVoEntity msgVoEntity1 = new MsgVoEntity();
            msgVoEntity1.setIsRead("true");
            msgVoEntity1.update(msgVoEntity.getId());
            AppConstant.MSGCOUNT--;
            mMyMsgList.get(position).setIsRead("true");
            mMineMsgAdapter.notifyDataSetChanged();
        }
        toActivity(msgVoEntity);
    }

    /**
     * Accepts an optional sign followed by zero or more digits, so "", "-" and an over-long value
     * such as "99999999999" still match; the caller catches the NumberFormatException these raise.
     */
    private static boolean isInteger(String str){
        return Pattern.compile("^[-\\+]?[\\d]*$").matcher(str).matches();
    }

    @Override
    public void getData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getString(TYPE);
            // With no type argument nothing is loaded and the list stays empty without an empty
            // view.
            if (!TextUtils.isEmpty(mType)) {
                getMsgFromDB(mCurrentPage);
            }
        }
    }

    private void getMsgFromDB(int page) {
        // Page 1 ends the refresh animation and empties the list so the query restarts at offset
        // 0; later pages end the load-more animation and append.
        if (page == 1) {
            rlCommonRefreshView.finishRefresh();
            mMyMsgList.clear();
        } else {
            rlCommonRefreshView.finishLoadMore();
        }
        // The offset is the number of rows already in the list, so rows deleted from it do not
        // cause later rows to be skipped.
        List<MsgVoEntity> msgList = DataSupport.where("msgType=? and loginId=?", mType, URLHelper.getUserLoginId())
                .order("messageId desc")
                .limit(20)//一页的数据条目
                .offset(mMyMsgList.size())//页数
                .find(MsgVoEntity.class);
        // Example: after two loads the list holds 40 rows, so a third load fetches rows 41 to 60
        // in descending messageId order, or fewer when the store runs out.
        mMyMsgList.addAll(msgList);
        mMineMsgAdapter.notifyDataSetChanged();
        if (mMyMsgList.isEmpty()) {
            mMineMsgAdapter.setEmptyView(ViewUtil.getEmptyView(mActivity, R.mipmap.icon_mine_empty_comment,
                    "暂无消息~"));
        }
    }

    /**
     * Delivered on the main thread because it changes the list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doMsgAction(MsgEvent msgAction) {
        String action = msgAction.getAction();
        switch (action) {
            // Marks only the loaded items read in memory; no database write or counter change
            // happens here.
            case "read":
                for (MsgVoEntity msgVoEntity : mMyMsgList) {
                    msgVoEntity.setIsRead("true");
                }
                mMineMsgAdapter.notifyDataSetChanged();
                break;
            case "del":
                // Clears the list only when the deleted type matches this fragment's type, so
                // lists of other message types keep their items.
                if (mType.equals(msgAction.getDelMsgType())) {
                    mMyMsgList.clear();
                    mMineMsgAdapter.notifyDataSetChanged();
                    mMineMsgAdapter.setEmptyView(LayoutInflater.from(mActivity)
                            .inflate(R.layout.include_empty_view, null));
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 前往对应的Acitivity
     *
     * @param msgVoEntity 消息实体对象
     */
    private void toActivity(MsgVoEntity msgVoEntity) {
        String target = msgVoEntity.getTarget();//目标对象
        String targetType = msgVoEntity.getTargetType();//目标类型
        // Both target and targetType are required; the single | evaluates both checks, with the
        // same outcome as ||.
        if (TextUtils.isEmpty(target)|TextUtils.isEmpty(targetType)){
            ToastUtil.showShortToast(mActivity,"参数错误!");
            return;
        }
        switch (targetType){
            // "-1" is a recognised type that opens nothing and shows no toast.
            case "-1":
                break;
            case "01":
                //外部链接
                BaseWebActivity.launch(mActivity, target, msgVoEntity.getTitle());
                break;
            case "02":
                //资讯ID
                NewsContentActivity.launch(mActivity, Long.parseLong(target));
                break;
            case "03":
                NewsExamActivity.launch(mActivity, target);
                break;
            case "04":
                //试题id
                QuestionsExamActivity.launch(mActivity, Long.parseLong(target));
                break;
            case "06":
                MineMyCoinActivity.launch(mActivity);
                break;
            case "07":
                PkYmdxActivity.launch(mActivity);
                break;
            case "08":
                //PK一战到底
                PkYzddActivity.launch(mActivity);
                break;
            case "10":
                //课程ID
                SLCourseActivity.Companion.launch(mActivity, Integer.parseInt(target));
                break;
            case "11":
                //试卷ID
                if (isInteger(target)){
                    int examId;
                    try {
                        examId = Integer.parseInt(target);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    ExamLDJHActivity.Companion.launch(mActivity, "", examId);
                }
                break;
            case "12":
                //VIP
                MineMyVipActivity.launch(mActivity);
                break;

            // Any type not listed above shows a toast instead of navigating.
            default:
                ToastUtil.showLongToast(mActivity,"暂不支持该消息类型，请升级APP最新版本");
                break;
        }
    }
}
