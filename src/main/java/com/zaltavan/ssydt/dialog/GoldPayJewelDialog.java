/*
 * A dialog that exchanges gold coins for diamonds. The user types a diamond count, and a live
 * label shows the coin cost at `ratio` coins per diamond against the balance read when the view is
 * built. On the buy click the cost is checked against that same balance. An affordable request is
 * passed with the caller's callback to `MineCoinController.setGoldPayJewel`, and the dialog
 * closes; an unaffordable one leaves it open.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.base.CPCallBack;
import com.common.common.UserDataUtil;
import com.common.utils.ToastUtil;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;

/*
 *  desc   : 金币兑换钻石
 */
public class GoldPayJewelDialog extends BaseDialog {

    /**
     * Created once per dialog and used only by the buy click, which hands it the caller's
     * `callBack`.
     */
    private final MineCoinController mMineCoinController;
    private EditText et_input_coin;
    private TextView tv_exchange;

    /**
     * Coins charged per diamond; both the cost preview and the balance check multiply by it.
     */
    private int ratio = 10000;
    private CPCallBack callBack;


    public GoldPayJewelDialog(Context context,CPCallBack callBack) {
        super(context);
        mMineCoinController = new MineCoinController();
        this.callBack = callBack;
    }


    @Override
    public View onCreateView() {

        // Snapshot of the balance, taken once; the preview and the buy check both compare against
        // this value, not a refreshed one.
        long coin = UserDataUtil.getUserInfo().getCoin();

        View view = View.inflate(getContext(), R.layout.dialog_gold_pay_jewel, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> cancel());
        et_input_coin = view.findViewById(R.id.et_input_coin);
        tv_exchange = view.findViewById(R.id.tv_exchange);
        TextView tv_buy = view.findViewById(R.id.tv_buy);
        et_input_coin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (!TextUtils.isEmpty(input)){
                    // Example: typing 3 gives 3 × 10000 = 30000 coins. Clearing the field skips
                    // this branch, so the label keeps the last text shown.
                    long goldPayJewel = Long.parseLong(input) * ratio;
                    tv_exchange.setText("需消耗" + goldPayJewel + "金币（现有" + coin + "金币）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Empty input shows a prompt and does nothing else.
        tv_buy.setOnClickListener(v -> {

            if (TextUtils.isEmpty(et_input_coin.getText().toString())){
                ToastUtil.showLongToast(mContext,"请输入要兑换的钻石数量");
            }else {
                String input = et_input_coin.getText().toString();
                // each diamond costs "ratio" coins
                if (Long.parseLong(input) * ratio > coin){
                    ToastUtil.showLongToast(mContext,"现有金币不足兑换"+input+"钻石");
                    // Replaces the input with the largest affordable count; with 25000 coins that
                    // is 25000 / 10000 = 2, since integer division drops the remainder.
                    et_input_coin.setText(coin/ratio+"");
                }else {
                    // The dialog closes right after the request is handed off, without waiting for
                    // the callback.
                    mMineCoinController.setGoldPayJewel(Long.parseLong(et_input_coin.getText().toString()),callBack);
                    cancel();
                }

            }

        });

        return view;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
    }
}
