/*
 * Shows a form for creating or editing a shipping address, with a wheel picker for province, city
 * and district, and hands the saved address back to the screen that opened it. One of the two
 * launch methods starts it for a result, passing a mode tag and, when editing, the existing
 * address. initView reads these to set the title, the picker defaults and the prefilled fields.
 * Picker choices and typed fields are gathered into one address object kept for the screen's life,
 * which submit sends through MineCoinController. On a non-null callback result that object is
 * returned under "bean_111" with resultCode and the screen closes.
 */
package com.zaltavan.ssydt.app.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.base.CPCallBack;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.common.utils.KeyBoardUtil;
import com.common.widget.CommonTextView;
import com.common.widget.MyCityPickerView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;
import com.zaltavan.ssydt.app.order.model.SsUsertShippingAddressVO;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class AddAddreActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult by both launch methods; it is private, so only resultCode
     * is exposed for launching screens to check.
     */
    private static final int requestCode = 111;//请求码
    /**
     * Set on the returned Intent only after a successful save; leaving by the back button does not
     * set it.
     */
    public static final int resultCode = 222;//结果码
    /**
     * Mode tag for creating; any other tag value, null included, sends initView down the edit
     * path.
     */
    public static final String ADDRESS_TAG = "address_tag";//新增地址

    @BindView(R.id.tv_header_title)
    CommonTextView tvHeaderTitle;
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_contact_number)
    EditText etContactNumber;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.tv_detailed_address)
    TextView tvDetailedAddress;

    /**
     * Must be given this activity with init before it is configured or shown, which initView does
     * first.
     */
    private MyCityPickerView mPicker = new MyCityPickerView();//地址控件
    /**
     * Address being built: region fields come from the picker or, in edit mode, from the passed
     * address, while consignee, mobile and detail are written only at submit; the same object is
     * sent and returned.
     */
    private SsUsertShippingAddressVO userSsUsertShippingAddressVO = new SsUsertShippingAddressVO();//地址信息

    private MineCoinController mMineCoinController = new MineCoinController();


    /**
     * 新增地址
     *
     * @param activity 上下文对象
     * @param tag      加载类型
     */
    public static void launch(Activity activity, String tag) {
        // Pass ADDRESS_TAG here, since initView expects the "bean_111" extra whenever the tag
        // differs.
        Intent intent = new Intent(activity, AddAddreActivity.class);
        intent.putExtra("tag_111", tag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 编辑地址
     *
     * @param activity 上下文对象
     * @param tag      加载类型
     * @param data     地址信息
     */
    public static void launch(Activity activity, String tag, SsUsertShippingAddressVO data) {
        Intent intent = new Intent(activity, AddAddreActivity.class);
        intent.putExtra("tag_111", tag);
        // Read back in initView through getSerializableExtra.
        intent.putExtra("bean_111", data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPicker.init(this);
        //城市选择器param
        CityConfig.Builder builder = new CityConfig.Builder()
                .titleTextColor("#ffffff")//顶部栏上文字颜色 16进制字符串
                .titleBackgroundColor("#FFFFFF")//顶部栏背景色 16进制字符串
                .confirTextColor("#333333")//确定文字颜色 16进制字符串
                .confirmText("确认")//确定文字
                .confirmTextSize(14)//确定文字大小
                .cancelTextColor("#999999")//取消文字颜色 16进制字符串
                .cancelText("取消")//取消文字
                .drawShadows(false)
                .cancelTextSize(14)//取消文字大小
                .visibleItemsCount(4)//设置选择器滚动个数
                .setLineColor("#f4f4f4")//设置滚轮颜色 16进制字符串
                .showBackground(true)//是否显示/隐藏半透明背景
                .provinceCyclic(true)//-省份滚轮是否可循环滚动
                .cityCyclic(false)//市滚轮是否循环滚动
                .districtCyclic(false);//区滚轮是否循环滚动

        // Calling equals on the constant keeps a missing tag from throwing; it simply selects the
        // edit branch.
        String tag = getIntent().getStringExtra("tag_111");
        if (ADDRESS_TAG.equals(tag)) {
            tvHeaderTitle.setText("创建地址");
            UserEntity userInfo = UserDataUtil.getUserInfo();
            // Null or empty profile values become "", so the picker always gets a string default;
            // for example a profile with no province gives province("").
            builder.province(TextUtils.isEmpty(userInfo.getProvince()) ? "" : userInfo.getProvince())//默认省份
                    .city(TextUtils.isEmpty(userInfo.getCity()) ? "" : userInfo.getCity())//默认的市
                    .district(TextUtils.isEmpty(userInfo.getCounty()) ? "" : userInfo.getCounty());//默认的区、县
            mPicker.setConfig(builder.build());

        } else {
            tvHeaderTitle.setText("修改地址");
            // The edit path relies on this extra being present.
            SsUsertShippingAddressVO bean = (SsUsertShippingAddressVO) getIntent().getSerializableExtra("bean_111");
            builder.province(bean.getProvince())//默认省份
                    .city(bean.getCity())//默认的市
                    .district(bean.getCounty());//默认的区、县
            mPicker.setConfig(builder.build());
            //地址
            etConsignee.setText(bean.getConsignee());
            etContactNumber.setText(bean.getMobile());
            etDetailedAddress.setText(bean.getDetailed());
            String province = bean.getProvince();
            String city = bean.getCity();
            String county = bean.getCounty();
            //未重新选择地区时保留原地区
            userSsUsertShippingAddressVO.setProvince(province);
            userSsUsertShippingAddressVO.setCity(city);
            userSsUsertShippingAddressVO.setCounty(county);
            // For province A, city B and county C the label reads "A B C", the same format the
            // picker callback uses.
            tvDetailedAddress.setText(String.format("%s %s %s", province, city, county));
        }

        //地址选择器回调
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // All three region parts are replaced together, so a new choice fully overrides a
                // region prefilled from an edited address.
                String provinceName = province.getName();
                String cityName = city.getName();
                String districtName = district.getName();
                userSsUsertShippingAddressVO.setProvince(provinceName);
                userSsUsertShippingAddressVO.setCity(cityName);
                userSsUsertShippingAddressVO.setCounty(districtName);

                tvDetailedAddress.setText(String.format("%s %s %s", provinceName, cityName, districtName));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_addre;
    }

    /**
     * 保存
     */
    private void submit() {
        // Trimmed, so input made only of spaces counts as empty in the check below.
        String consignee = etConsignee.getText().toString().trim();
        String contactNumber = etContactNumber.getText().toString().trim();
        String detailedAddress = etDetailedAddress.getText().toString().trim();


        // All three typed fields are required before anything is sent.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(contactNumber) || TextUtils.isEmpty(detailedAddress)) {
            showMsg("请完善收货信息");
            return;
        }
        // The dialog appears only once validation passes and is closed in the callback whatever
        // the result.
        showLoadingDialog();
        userSsUsertShippingAddressVO.setConsignee(consignee);
        userSsUsertShippingAddressVO.setMobile(contactNumber);
        userSsUsertShippingAddressVO.setDetailed(detailedAddress);
        // A null result counts as failure: the dialog closes, and the screen stays open with the
        // input kept.
        mMineCoinController.updateShippingAddress(userSsUsertShippingAddressVO, new CPCallBack() {

            @Override
            public void baseCall(Object data) {
                cancelLoadingDialog();
                if (data != null) {
                    showMsg("保存成功");
                    Intent intent = new Intent();
                    // Returns the same object that was sent, so the caller gets the typed fields
                    // together with the chosen region.
                    intent.putExtra("bean_111", userSsUsertShippingAddressVO);
                    setResult(resultCode, intent);
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.ll_selected_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.ll_selected_address:
                // Each of the three inputs closes the keyboard, so the picker opens with none left
                // up by whichever field had focus.
                KeyBoardUtil.closeKeyboard(etConsignee, this);
                KeyBoardUtil.closeKeyboard(etContactNumber, this);
                KeyBoardUtil.closeKeyboard(etDetailedAddress, this);
                mPicker.showCityPicker();
                break;
        }
    }
}
