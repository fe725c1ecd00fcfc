/*
 * Shows a horizontally scrolling row of four entry tiles, each an inflated icon and title, and
 * starts a different activity with an analytics event when a tile is tapped. The constructor
 * builds the row through setData and adds it as the scroll view's single child. As the row
 * scrolls, an optional ScrollChanged callback learns whether the offset has passed half a tile
 * width.
 */
package com.zaltavan.ssydt.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.unit.activity.UnitVideoActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity;
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiActivity;

public class UnitGJTypeView extends HorizontalScrollView {
    /**
     * titleList, imgList and the click position share one index, so all three must stay in the
     * same order.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Integer> imgList = new ArrayList<>();
    /**
     * Field initializers run after the superclass constructor, so getContext already returns the
     * constructor's context here.
     */
    private LinearLayout linearLayout = new LinearLayout(getContext());
    private ScrollChanged changed;

    public UnitGJTypeView(Context context) {
        this(context, null);
    }

    public UnitGJTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitGJTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linearLayout.setPadding(5, 0, 5, 0);
        // -1 is MATCH_PARENT for both width and height.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        setData();
        addView(linearLayout);
    }

    public void setData() {
        // Clears the row and both lists first, so calling setData again rebuilds four tiles
        // instead of appending duplicates.
        linearLayout.removeAllViews();
        titleList.clear();
        titleList.add("专项视频");
        titleList.add("智能刷题");
        titleList.add("提速训练");
        titleList.add("历年真题");

        imgList.clear();
        imgList.add(R.mipmap.icon_unit_video);
        imgList.add(R.mipmap.icon_unit_eai);
        imgList.add(R.mipmap.icon_unit_speed);
        imgList.add(R.mipmap.icon_unit_word);

        for (int i = 0; i < titleList.size(); i++) {
            // Inflating with a null parent drops the item root's layout attributes; addView then
            // gives it the row's default params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unit_list_type_item,null);
            ImageView imageView = view.findViewById(R.id.iv_title);
            TextView textView = view.findViewById(R.id.tv_title);
            imageView.setImageResource(imgList.get(i));
            textView.setText(titleList.get(i));
            linearLayout.addView(view);
            initListener(view, i);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changed == null){
            return;
        }

        // Example: an 800-wide row of 4 tiles gives a threshold of 800 / 4 / 2 = 100, so offset
        // 101 reports true; the callback fires on every scroll change, even when the answer is
        // unchanged.
        if (l > linearLayout.getWidth() / titleList.size() / 2){
            changed.change(true);
        }else {
            changed.change(false);
        }
    }

    public void setScrollChanged(ScrollChanged changed){
        this.changed = changed;
    }

    public interface ScrollChanged{
        void change(boolean isChanged);
    }

    /**
     * The position picks the click handler through nested conditionals, and any index past 3 gets
     * a null listener. Each handler casts the context to Activity, so the view must be created
     * from an Activity context or a tap throws.
     */
    private void initListener(View view, int position) {
        view.setOnClickListener(position == 0 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_video");
            UnitVideoActivity.launch((Activity) getContext());
        }) : position == 1 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_common_EAI");
            XCEaiBrushActivity.Companion.launch((Activity) getContext(), true);
        }) : position == 2 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_common_Speed");
            XCSpeedTrainActivity.Companion.launch((Activity) getContext(), true);
        }) : position == 3 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_common_test");
            XCZhenTiActivity.Companion.launch((Activity) getContext(), true);

        }) : null);
    }
}
