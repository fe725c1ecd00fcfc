/*
 * Shows the user's card bag: a two-column grid of cards grouped under year headers, plus counts of
 * cards held and not held and a score bonus. getData asks PkCardController for the summary and for
 * the list, passing this activity as the callback. The summary comes back through
 * getCardInfoSuccess, which fills the three counters. The list comes back through
 * getCardBagListSuccess, which flattens the groups into mCardBagList and refreshes the adapter.
 * Tapping a card row opens PkCardActivity for that row's year-month, and the three summary panels
 * show toasts built from the counter text.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.utils.ToastUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.controller.PkCardController;
import com.zaltavan.ssydt.app.pk.controller.callback.CardBagCallBack;
import com.zaltavan.ssydt.app.pk.model.CardBagEntity;
import com.zaltavan.ssydt.app.pk.model.CardBagWithHeader;
import com.zaltavan.ssydt.app.pk.model.CardInfoEntity;
import com.zaltavan.ssydt.app.pk.view.adapter.CardBagAdapter;

import java.util.ArrayList;
import java.util.List;

public class PKCardBagActivity extends BaseActivity implements CardBagCallBack {
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_header_right)
    CommonTextView tvHeaderRight;
    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;
    @BindView(R.id.tv_cardBag_have)
    CommonTextView tvCardBagHave;
    @BindView(R.id.tv_cardBag_noHave)
    CommonTextView tvCardBagNoHave;
    @BindView(R.id.tv_cardBag_addScore)
    CommonTextView tvCardBagAddScore;
    @BindView(R.id.ll_cardBag_jiacheng)
    LinearLayout llCardBagJiacheng;
    @BindView(R.id.ll_cardBag_chiyou)
    LinearLayout llCardBagChiyou;
    @BindView(R.id.ll_cardBag_weichiyou)
    LinearLayout llCardBagWeichiyou;
    /**
     * Backing list shared with mCardBagAdapter; it holds header rows and card rows in display
     * order, so adapter positions index it directly.
     */
    private List<CardBagWithHeader> mCardBagList = new ArrayList<>();
    private CardBagAdapter mCardBagAdapter;
    private PkCardController pkCardController = new PkCardController();

    /**
     * Starts this screen from any activity; it passes no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PKCardBagActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pk_cardbag;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("我的卡包");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvCommonList.setLayoutManager(gridLayoutManager);
        mCardBagAdapter = new CardBagAdapter(R.layout.item_recyclerview_cardbag, R.layout.item_cardbag_header, mCardBagList);
        rvCommonList.setAdapter(mCardBagAdapter);
        // Header rows are ignored; a card row hands its getYearMonths value to PkCardActivity,
        // which uses it to request that month's cards.
        mCardBagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mCardBagList.get(position).isHeader) {
                PkCardActivity.launch(this, mCardBagList.get(position).t.getYearMonths());
            }
        });
    }

    @Override
    public void getData() {
        // Two separate requests, each answered through its own callback method below.
        pkCardController.getCardInfo(this);
        pkCardController.getCardBagList(100, null, this);
    }

    @Override
    public void showError() {
        initStatusLayout(rvCommonList);
    }

    @OnClick({R.id.iv_header_back, R.id.ll_cardBag_jiacheng, R.id.ll_cardBag_chiyou, R.id.ll_cardBag_weichiyou})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.ll_cardBag_jiacheng:
                ToastUtil.showLongToast(this, "在PK挑战赛中可获得额外的加成噢~");
                break;
            case R.id.ll_cardBag_chiyou:
                // Reads the counter's current text, such as "12张", so the toast repeats whatever
                // getCardInfoSuccess last set, or the layout's own text before that.
                ToastUtil.showLongToast(this, "棒棒哒，您已收集" + tvCardBagHave.getText().toString() + "卡片~");
                break;
            case R.id.ll_cardBag_weichiyou:
                ToastUtil.showLongToast(this, "加油，您还有" + tvCardBagNoHave.getText().toString() + "卡片未收集~");
                break;
            default:
                break;
        }
    }

    /**
     * Each group becomes one header row carrying its years value, followed by one row per card.
     * For example, groups of 3 and 2 cards yield 7 rows: header, 3 cards, header, 2 cards. Rows
     * are appended to what mCardBagList already holds. This needs mCardBagAdapter, which initView
     * creates.
     */
    @Override
    public void getCardBagListSuccess(List<CardBagEntity> list) {
        for (int j = 0; j < list.size(); j++) {
            mCardBagList.add(new CardBagWithHeader(true, list.get(j).getYears()));
            for (int i = 0; i < list.get(j).getList().size(); i++) {
                mCardBagList.add(new CardBagWithHeader(list.get(j).getList().get(i)));
            }
        }
        mCardBagAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCardInfoSuccess(CardInfoEntity cardInfo) {
        // "%s" prints whatever cardInfo returns, so 12 becomes "12张"; "%.3f" needs a
        // floating-point value and keeps three decimals, so 1.5 becomes "+1.500分".
        tvCardBagHave.setText(String.format("%s张", cardInfo.getCardNumber()));
        tvCardBagNoHave.setText(String.format("%s张", cardInfo.getNotCardNumber()));
        tvCardBagAddScore.setText(String.format("+%.3f分", cardInfo.getAddScore()));
    }
}
