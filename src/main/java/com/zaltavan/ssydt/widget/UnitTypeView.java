/*
 * Shows a horizontally scrolling row of six entry tiles with icons and titles, the first two
 * tagged with a hot icon, and each tap logs an analytics event and starts its activity. The
 * constructor fills the row through setData and adds it as the scroll view's only child. Scrolling
 * reports to an optional ScrollChanged callback whether the offset is past half a tile. The first
 * tile checks a stored exam_area preference first and sends the user to a tip screen while it
 * still holds its default.
 */
package com.zaltavan.ssydt.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.AppConstant;
import com.common.common.CommonGlobal;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.utils.SPUtil;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.exam.view.activity.ExamAreaTipActivity;
import com.zaltavan.ssydt.app.exam.view.activity.ExamLDJHActivity;
import com.zaltavan.ssydt.app.unit.activity.SkillActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushActivity;
import cyvelor.sirdc.com.xclibrary.speed.mvp.ui.activity.XCSpeedTrainActivity;
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.ui.activity.XCZhenTiActivity;

public class UnitTypeView extends HorizontalScrollView {
    /**
     * The two lists and the click positions in initListener share one index; adding a tile means
     * adding to both lists and to the chain of conditionals.
     */
    private final List<String> titleList = new ArrayList<>();
    private final List<Integer> imgList = new ArrayList<>();
    /**
     * Built during field initialization, which happens after super(), so getContext is already
     * set.
     */
    private final LinearLayout linearLayout = new LinearLayout(getContext());
    private ScrollChanged changed;

    public UnitTypeView(Context context) {
        this(context, null);
    }

    public UnitTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnitTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linearLayout.setPadding(5, 0, 5, 0);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        setData();
        addView(linearLayout);
    }

    public void setData() {
        // Everything is cleared first, so a second call yields the same six tiles rather than
        // twelve.
        linearLayout.removeAllViews();
        titleList.clear();
        titleList.add("时政模拟卷");
        titleList.add("专项视频");
        titleList.add("考试技巧");
        titleList.add("智能刷题");
        titleList.add("提速训练");
        titleList.add("历年真题");

        imgList.clear();
        imgList.add(R.mipmap.icon_unit_paper);
        imgList.add(R.mipmap.icon_unit_video);
        imgList.add(R.mipmap.icon_unit_skill);
        imgList.add(R.mipmap.icon_unit_eai);
        imgList.add(R.mipmap.icon_unit_speed);
        imgList.add(R.mipmap.icon_unit_word);

        for (int i = 0; i < titleList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.unit_list_type_item,null);
            ImageView imageView = view.findViewById(R.id.iv_title);
            TextView textView = view.findViewById(R.id.tv_title);
            imageView.setImageResource(imgList.get(i));
            textView.setText(titleList.get(i));
            // Only indexes 0 and 1 show the hot tag; the others keep whatever visibility the item
            // layout gives ivTag.
            if(i < 2){
                ImageView ivTag = view.findViewById(R.id.ivTag);
                ivTag.setVisibility(VISIBLE);
                ivTag.setImageResource(R.mipmap.icon_unit_hot);
            }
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

        // Integer tile width: a 1200-wide row gives 200, so any offset above 100 reports true. The
        // callback is called on every scroll change, not only when the answer flips.
        int itemWidth = linearLayout.getWidth() / titleList.size();

        changed.change(l > itemWidth / 2);
    }

    public void setScrollChanged(ScrollChanged changed){
        this.changed = changed;
    }

    public interface ScrollChanged{
        void change(boolean isChanged);
    }

    /**
     * Position 5 is the last with a handler, and a higher position gets a null listener. Every
     * handler casts the context to Activity, so the view needs an Activity context.
     */
    private void initListener(View view, int position) {
        view.setOnClickListener(position == 0 ? (v -> {
            // The stored value is compared as text, and a missing entry reads as the default "0",
            // which routes to ExamAreaTipActivity without logging an event.
            if ("0".equals(SPUtil.get(CommonGlobal.getApplicationContext(),"exam_area","0"))){
                ExamAreaTipActivity.Companion.launch((Activity) getContext());
            }else {
                MobclickAgent.onEvent(getContext(), "a_institution_institutionMock");
                ExamLDJHActivity.Companion.launch((Activity) getContext(), "事业单位模拟卷", AppConstant.EXAM_MUST_MK);
            }
        }) : position == 1 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_video");
            SLCourseActivity.Companion.launch((Activity) getContext(), 42);
        }) : position == 2 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_skill");
            SkillActivity.Companion.launch((Activity) getContext());
        }) : position == 3 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_EAI");
            // Unlike UnitGJTypeView, the practice screens here are launched without the extra
            // boolean, and the past-paper screen gets false.
            XCEaiBrushActivity.Companion.launch((Activity) getContext());
        }) : position == 4 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_Speed");
            XCSpeedTrainActivity.Companion.launch((Activity) getContext());
        }) : position == 5 ? (v -> {
            MobclickAgent.onEvent(getContext(), "a_institution_test");
            XCZhenTiActivity.Companion.launch((Activity) getContext(), false);
        }) : null);
    }

    /**
     * Returns true only when exam city, province, type, post id, date and range are all non-empty;
     * the first empty one returns false.
     */
    private boolean isExam(){
        UserEntity userEntity = UserDataUtil.getUserInfo();
        if (TextUtils.isEmpty(userEntity.getExamCity())){
            return false;
        }
        if (TextUtils.isEmpty(userEntity.getExamProvince())){
            return false;
        }
        if (TextUtils.isEmpty(userEntity.getExamType())){
            return false;
        }
        if (TextUtils.isEmpty(userEntity.getPostId())){
            return false;
        }
        if (TextUtils.isEmpty(userEntity.getExamDate())){
            return false;
        }
        if (TextUtils.isEmpty(userEntity.getExamRange())){
            return false;
        }
        return true;
    }

}
