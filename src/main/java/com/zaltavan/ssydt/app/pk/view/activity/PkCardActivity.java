/*
 * Shows the cards of one year-month as a horizontal, snapping row, with a header built from that
 * year-month. launch puts the value in the intent, and getData reads it back, sets the header and
 * asks PkCardController for the cards. The cards arrive through getCardListSuccess and replace the
 * adapter's data. Tapping a card shows its content when isIsShow is true, or a hint otherwise. A
 * child click inside a card renders the card view to a PNG file and opens ShareCardDialog with
 * that file.
 */
package com.zaltavan.ssydt.app.pk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.BaseActivity;
import com.common.utils.BitmapUtil;
import com.common.utils.StorageUtil;
import com.common.utils.ToastUtil;
import com.common.widget.CommonTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.pk.controller.PkCardController;
import com.zaltavan.ssydt.app.pk.controller.callback.CardCallBack;
import com.zaltavan.ssydt.app.pk.model.CardEntity;
import com.zaltavan.ssydt.app.pk.view.CardDecoration;
import com.zaltavan.ssydt.app.pk.view.adapter.CardAdapter;
import com.zaltavan.ssydt.dialog.ShareCardDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PkCardActivity extends BaseActivity implements CardCallBack {
    /**
     * Intent extra key shared by launch and getData.
     */
    private static final String YEARMONTH = "yearMonth";
    @BindView(R.id.iv_header_back)
    ImageView ivHeaderBack;
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;
    @BindView(R.id.tv_card_header)
    CommonTextView tvCardHeader;
    private String mYearMonth;
    /**
     * Given to mCardAdapter as its data; the click handlers read cards from it by position, so
     * they rely on it staying the list the adapter shows.
     */
    List<CardEntity> mList = new ArrayList<>();
    private CardAdapter mCardAdapter;
    private PkCardController pkCardController = new PkCardController();

    public static void launch(Activity activity, String yearMonth) {
        Intent intent = new Intent(activity, PkCardActivity.class);
        intent.putExtra(YEARMONTH, yearMonth);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_card_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvHeaderTitle.setText("卡包详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCommonList.setLayoutManager(layoutManager);
        // LinearSnapHelper makes a scroll settle with one card centered instead of stopping
        // between cards.
        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvCommonList);
        mCardAdapter = new CardAdapter(R.layout.item_recyclerview_card, mList);
        CardDecoration cardDecoration = new CardDecoration(this);
        rvCommonList.addItemDecoration(cardDecoration);
        rvCommonList.setAdapter(mCardAdapter);
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mList.get(position).isIsShow()) {
                    ToastUtil.showLongToast(PkCardActivity.this, mList.get(position).getContent());
                } else {
                    ToastUtil.showLongToast(PkCardActivity.this, "请前往一站到底刷题获取");
                }
            }
        });
        mCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //生成bitmap
                View rl_card_content = adapter.getViewByPosition(rvCommonList, position, R.id.rl_card_content);
                // Measuring with UNSPECIFIED lets the view take its full wanted size, and laying
                // it out at 0,0 with that size gives the drawing cache those bounds; a view
                // wanting 600 by 900 pixels yields a 600 by 900 snapshot.
                rl_card_content.setDrawingCacheEnabled(true);
                rl_card_content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                rl_card_content.layout(0, 0, rl_card_content.getMeasuredWidth(), rl_card_content.getMeasuredHeight());
                Bitmap drawingCache = rl_card_content.getDrawingCache();
                // The bitmap is created while the cache is still enabled, because turning caching
                // off releases the cache.
                Bitmap cardBitmap = Bitmap.createBitmap(drawingCache);
                rl_card_content.setDrawingCacheEnabled(false);
                // The current time in milliseconds gives each share its own file name in the
                // download directory, so earlier images are not overwritten.
                String shareImg = StorageUtil.DOWNLOAD_DIR + System.currentTimeMillis() + ".png";
                BitmapUtil.saveBitmap(cardBitmap, new File(shareImg));
                // The dialog receives the saved file's path, not the bitmap itself.
                ShareCardDialog shareCardDialog = new ShareCardDialog(PkCardActivity.this, "我在时事PK挑战赛中获得一张时事卡", mList.get(position).getContent(), "http://sj.qq.com/myapp/detail.htm?apkName=com.zaltavan.ssydt", shareImg);
                shareCardDialog.show();
            }
        });
    }

    @Override
    public void getData() {
        mYearMonth = getIntent().getStringExtra(YEARMONTH);
        // With no extra, neither the header nor the list is requested. A value that splits on "-"
        // into exactly two parts, such as "X-Y", fills the header as "X年Y月时事卡". Any other shape
        // leaves the header unchanged but still requests the list.
        if (!TextUtils.isEmpty(mYearMonth)) {
            String[] split = mYearMonth.split("-");
            if (split.length == 2) {
                tvCardHeader.setText(String.format("%s年%s月时事卡", split[0], split[1]));
            }
            pkCardController.getCardList(mYearMonth, this);
        }
    }

    @Override
    public void showError() {
        initStatusLayout(rvCommonList);
    }

    @OnClick({R.id.iv_header_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getCardListSuccess(List<CardEntity> cardEntityList) {
        // Replaces the adapter's data with the new cards instead of adding to it.
        mCardAdapter.replaceData(cardEntityList);
    }
}
