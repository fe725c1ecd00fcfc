/*
 * Lets the user pick a province for the "事业单位直通车" service and save it before moving on to
 * GWYtrainActivity. launch passes in the current province code and an end-date string. getData
 * loads the "areas" list into two parallel lists of names and codes, and presets the region label
 * when the passed code matches an entry. Tapping the area row opens RollDialogActivity with the
 * names; the chosen name comes back over EventBus as a RollDialogEvent and is mapped back to a
 * code in newProvince. On submit, the screen moves on directly when nothing changed, asks for
 * confirmation before replacing an existing province, or saves through TrainController.addProvince
 * when no province was set.
 */
package com.zaltavan.ssydt.app.train.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.ActivityManager;
import com.common.base.BaseActivity;
import com.common.base.CPCallBack;
import com.common.common.SysAttrsEntity;
import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.callback.SysAttrsCallBack;
import com.zaltavan.ssydt.app.questions.controller.QuestionsController;
import com.zaltavan.ssydt.app.train.controller.TrainController;
import com.zaltavan.ssydt.event.RollDialogEvent;
import com.zaltavan.ssydt.widget.RollDialogActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：省市选择
 */
public class ProvinceSelectionActivity extends BaseActivity {
    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_date)
    TextView tvDate;


    /**
     * Display names from the "areas" list. The list stays null until the list loads, and index i
     * here refers to the same entry as index i in mValueList.
     */
    private ArrayList<String> mNameList;
    /**
     * Codes in the same order as mNameList.
     */
    private ArrayList<String> mValueList;
    private QuestionsController mQuestionsController = new QuestionsController();
    private TrainController mTrainController = new TrainController();
    /**
     * Name of the province passed in at launch, shown in the change-confirmation dialog; it stays
     * null when no loaded entry matches that code.
     */
    private String oldName;
    /**
     * Code of the province picked through the dialog; it stays null until a pick maps to a known
     * name.
     */
    private String newProvince;
    /**
     * Province code passed in at launch; when it is empty or null, no province has been chosen
     * yet.
     */
    private String province;
    private String gmtEnd;

    /**
     * initView reads type back as the current province code and tag as the end-date string.
     */
    public static void launch(Activity activity, String type, String tag) {
        Intent intent = new Intent(activity, ProvinceSelectionActivity.class);
        intent.putExtra("type_111", type);
        intent.putExtra("tag_111", tag);
        activity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_province_selection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering here lets rollDialogEvent receive picks; onDestroy unregisters.
        EventBus.getDefault().register(this);
        province = getIntent().getStringExtra("type_111");
        gmtEnd = getIntent().getStringExtra("tag_111");
        tvHeaderTitle.setText("事业单位直通车");

        // Only the first ten characters are shown; a null or shorter string leaves the date view
        // as the layout set it.
        if (gmtEnd != null && gmtEnd.length()>=10) {
            tvDate.setText("事业直通车有效期至："+ gmtEnd.substring(0, 10 ));
        }
    }

    @Override
    public void getData() {
        // Results arrive in the callback, so both lists are null until it runs.
        mQuestionsController.getQuestionsType("areas", new SysAttrsCallBack() {
            @Override
            public void getSysAttrValueSuccess(SysAttrsEntity sysAttrsEntity) { }

            @Override
            public void getSysAttrSuccess(String sysAttrName, List<SysAttrsEntity> sysAttrsEntities) {
                // The lists are recreated on each success, which replaces any earlier load.
                mNameList = new ArrayList<>();
                mValueList = new ArrayList<>();
                for (SysAttrsEntity sysAttrsEntity : sysAttrsEntities) {
                    // Presets the label and oldName when the entry's code equals the launch
                    // province; this is skipped when no province was passed in.
                    if (!TextUtils.isEmpty(province) && sysAttrsEntity.getDictValue().equals(province)) {
                        tvRegion.setText(sysAttrsEntity.getDictName());
                        oldName = sysAttrsEntity.getDictName();
                    }
                    mNameList.add(sysAttrsEntity.getDictName());
                    mValueList.add(sysAttrsEntity.getDictValue());
                }
            }
        });
    }

    /**
     * 滚动条回调的事件
     */
    @Subscribe
    public void rollDialogEvent(RollDialogEvent rollDialogEvent) {
        // The event carries a display name, which the loop below turns back into a code.
        String value = rollDialogEvent.getValue();
        tvRegion.setText(value);
        for (int i = 0; i < mValueList.size(); i++) {
            // Matches by name against the label and does not break, so with duplicate names the
            // last match wins, and with no match newProvince keeps its earlier value. Example:
            // names [A, B] and codes [a, b]; picking B sets newProvince to b.
            if (mNameList.get(i).equals(tvRegion.getText().toString())) {
                newProvince = mValueList.get(i);
            }
        }
    }

    @OnClick({R.id.iv_header_back, R.id.ll_selection_area, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_back:
                finish();
                break;
            case R.id.ll_selection_area:
                // Taps are ignored until the areas list has loaded.
                if (mNameList != null) {
                    RollDialogActivity.launch(ProvinceSelectionActivity.this, mNameList);
                }
                break;
            case R.id.tv_submit:
                //判断城市选择是否为空
                if (TextUtils.isEmpty(tvRegion.getText().toString())) {
                    showMsg("请先选择省份");
                    return;
                }
                // When a province already exists and the user picked nothing new or the same code,
                // nothing is saved and the screen moves on directly.
                if (!TextUtils.isEmpty(province)) {
                    if (TextUtils.isEmpty(newProvince) || province.equals(newProvince)) {
                        GWYtrainActivity.launch(this, "01");
                        // Removes the report screen from ActivityManager and also finishes this
                        // one.
                        ActivityManager.getInstance().removeActivity(TrainQZSTReportActivity.class);
                        finish();

                    } else {
                        //确定是否修改省份
                        MaterialDialog materialDialog = new MaterialDialog(this);
                        materialDialog.titleTextColor(Color.parseColor("#33a9e5")).content("你之前选择的省份是" + oldName + "，修改省份会清空之前的作答，是否确定修改？")
                                .btnText("取消", "确定")
                                .showAnim(new BounceEnter())
                                .show();

                        // The first listener is the cancel button and the second is the confirm
                        // button, in the same order as btnText.
                        materialDialog.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                materialDialog.superDismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // The province is saved only on confirm; cancel just closes the
                                // dialog and keeps the old province.
                                submit();
                                materialDialog.superDismiss();
                            }
                        });
                    }

                } else {
                    // When no province exists yet, the pick is saved without asking for
                    // confirmation.
                    submit();
                }
                break;
        }
    }

    /**
     * Saves newProvince under type "01". The next screen opens only from baseCall, so the user
     * stays on this screen until that callback runs.
     */
    private void submit() {
        mTrainController.addProvince("01",newProvince, new CPCallBack() {
            @Override
            public void baseCall(Object o) {
                GWYtrainActivity.launch(ProvinceSelectionActivity.this, "01");
                ActivityManager.getInstance().removeActivity(TrainQZSTReportActivity.class);
                ProvinceSelectionActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(ProvinceSelectionActivity.this);
    }

}
