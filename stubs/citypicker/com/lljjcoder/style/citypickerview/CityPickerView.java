// Stand-in for CityPicker (com.lljjcoder), written from this app's callers.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityData;

import java.util.List;

/**
 * Province / city / district picker: a bottom sheet with a title bar (cancel, confirm) and three
 * list columns from CityData. Picking a province fills the cities, picking a city the districts.
 * Confirm reports the three selections to the OnCityItemClickListener, cancel reports onCancel.
 * It opens on the config's province, city and district when they are in the data.
 */
public class CityPickerView {

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    private final Column<ProvinceBean> mProvinceColumn = new Column<>();
    private final Column<CityBean> mCityColumn = new Column<>();
    private final Column<DistrictBean> mDistrictColumn = new Column<>();

    /**
     * Only keeps the context; the library's init also preloads its region data, while this stub
     * reads CityData when the picker is shown.
     */
    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    private static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Builds a Dialog of three tap-to-select ListView columns on each call; the library shows its
     * picker in a PopupWindow of scrolling wheels, and its config can limit the columns to
     * province alone or province and city, whereas this view always builds all three.
     */
    public void showCityPicker() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(color(mConfig.getTitleBackgroundColor(), Color.LTGRAY));
        TextView cancel = titleButton(mConfig.getCancelText(), mConfig.getCancelTextColor(), mConfig.getCancelTextSize());
        TextView confirm = titleButton(mConfig.getConfirmText(), mConfig.getConfirmTextColor(), mConfig.getConfirmTextSize());
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        titleBar.addView(new View(mContext), new LinearLayout.LayoutParams(0, dp(44), 1));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(mContext);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        int height = dp(40) * Math.max(1, mConfig.getVisibleItems());
        columns.addView(mProvinceColumn.create(), new LinearLayout.LayoutParams(0, height, 1));
        columns.addView(mCityColumn.create(), new LinearLayout.LayoutParams(0, height, 1));
        columns.addView(mDistrictColumn.create(), new LinearLayout.LayoutParams(0, height, 1));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<ProvinceBean> provinces = CityData.getProvinces();
        mProvinceColumn.onPick = position -> showCities(provinces.get(position).getCityList(), null, null);
        mCityColumn.onPick = position -> showDistricts(mCityColumn.items.get(position).getCityList(), null);
        mDistrictColumn.onPick = null;
        mProvinceColumn.setItems(provinces, indexOf(provinces, mConfig.getDefaultProvinceName()));
        showCities(provinces.get(mProvinceColumn.selected).getCityList(), mConfig.getDefaultCityName(), mConfig.getDefaultDistrict());

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(mProvinceColumn.selectedItem(), mCityColumn.selectedItem(), mDistrictColumn.selectedItem());
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            if (mConfig.isShowBackground()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private void showCities(List<CityBean> cities, String cityName, String districtName) {
        mCityColumn.setItems(cities, indexOf(cities, cityName));
        List<DistrictBean> districts = cities.isEmpty() ? java.util.Collections.<DistrictBean>emptyList()
                : cities.get(mCityColumn.selected).getCityList();
        showDistricts(districts, districtName);
    }

    private void showDistricts(List<DistrictBean> districts, String districtName) {
        mDistrictColumn.setItems(districts, indexOf(districts, districtName));
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private TextView titleButton(String text, String textColor, int textSize) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color(textColor, Color.BLACK));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private interface OnPick {
        void onPick(int position);
    }

    /** One column: a list whose selected row is highlighted. */
    private class Column<T> extends BaseAdapter {
        List<T> items = java.util.Collections.emptyList();
        int selected;
        OnPick onPick;
        private ListView listView;

        View create() {
            listView = new ListView(mContext);
            listView.setDivider(new ColorDrawable(color(mConfig.getLineColor(), Color.LTGRAY)));
            listView.setDividerHeight(1);
            listView.setVerticalFadingEdgeEnabled(mConfig.isDrawShadows());
            listView.setAdapter(this);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                selected = position;
                notifyDataSetChanged();
                if (onPick != null) {
                    onPick.onPick(position);
                }
            });
            return listView;
        }

        void setItems(List<T> newItems, int selection) {
            items = newItems;
            selected = Math.max(0, Math.min(selection, newItems.size() - 1));
            notifyDataSetChanged();
            if (listView != null) {
                listView.setSelection(selected);
            }
        }

        T selectedItem() {
            return items.isEmpty() ? null : items.get(selected);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            TextView text;
            if (mConfig.getCustomItemLayout() != 0) {
                if (row == null) {
                    row = LayoutInflater.from(mContext).inflate(mConfig.getCustomItemLayout(), parent, false);
                }
                text = row.findViewById(mConfig.getCustomItemTextViewId());
            } else {
                if (row == null) {
                    row = new TextView(mContext);
                    ((TextView) row).setGravity(Gravity.CENTER);
                    row.setMinimumHeight(dp(40));
                }
                text = (TextView) row;
            }
            text.setText(items.get(position).toString());
            text.setTextColor(position == selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            row.setBackgroundColor(position == selected ? Color.parseColor("#F4F4F4") : Color.TRANSPARENT);
            return row;
        }
    }
}
