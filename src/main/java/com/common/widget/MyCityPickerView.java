/*
 * Wraps a city picker from a third-party library. Each method forwards to one shared
 * CityPickerView: init first, then config and listener, then showCityPicker.
 */
package com.common.widget;

import android.app.Activity;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

/**
 * 省市区选择器：init 后设置配置和监听，再 showCityPicker 弹出
 */
public class MyCityPickerView {

    private final CityPickerView mPicker = new CityPickerView();

    public void init(Activity activity) {
        // Binds the picker to the activity; call this before any other method.
        mPicker.init(activity);
    }

    public void setConfig(CityConfig config) {
        mPicker.setConfig(config);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mPicker.setOnCityItemClickListener(listener);
    }

    public void showCityPicker() {
        mPicker.showCityPicker();
    }
}
