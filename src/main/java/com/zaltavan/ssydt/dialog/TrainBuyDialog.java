/*
 * Purchase prompt for one goods item. Creating the view starts a MineCoinController lookup of
 * goodsId, and the dialog itself receives the result through CPCallBack.baseCall, which fills the
 * title with the price and shows the description. The submit button opens OrderActivity for the
 * same goodsId only after that lookup has delivered a GoodsEntity; until then it shows an error
 * toast. The same "03" code is passed to both the lookup and the order screen.
 */
package com.zaltavan.ssydt.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common.base.CPCallBack;
import com.common.utils.ToastUtil;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.app.train.model.GoodsEntity;

/**
 * 缴费弹窗
 */

public class TrainBuyDialog extends BaseDialog implements CPCallBack, View.OnClickListener {

    private MineCoinController mMineCoinController = new MineCoinController();
    private int goodsId;
    private Context context;
    private String text;
    private TextView tv_title;
    private TextView tv_effective;
    /**
     * entity is null until baseCall receives a result, and it doubles as the flag that lets submit
     * proceed.
     */
    private GoodsEntity entity;

    public TrainBuyDialog(Context context, int goodsId) {
        super(context);
        this.goodsId = goodsId;
        this.context = context;
    }

    public TrainBuyDialog(Context context, int goodsId, String str) {
        super(context);
        this.goodsId = goodsId;
        this.context = context;
        text = str;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        View inflate = View.inflate(getContext(), R.layout.dialog_train_buy, null);
        tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_effective = (TextView) inflate.findViewById(R.id.tv_effective);

        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        inflate.findViewById(R.id.tv_submit).setOnClickListener(this);
        // The request starts when the view is created, so the price text fills in later; tv_title
        // and tv_effective are assigned above so that baseCall can write to them.
        mMineCoinController.getLookGoods(goodsId, "03", this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.8f);
    }

    @Override
    public void baseCall(Object objectException) {
        // A null result leaves the layout text and entity unchanged, so submit keeps showing the
        // toast. A non-null result is cast to GoodsEntity.
        if (objectException != null) {
            entity = ((GoodsEntity) objectException);
            // Without custom text, the title is the trial-over notice; a price of 30 gives
            // "体验结束，继续刷题需要支付30元，请先购买~". With custom text, it becomes that text plus "  购买需支付30元".
            if (TextUtils.isEmpty(text)) {
                tv_title.setText("体验结束，继续刷题需要支付" + entity.getPrice() + "元，请先购买~");
            } else {
                tv_title.setText(text + "  购买需支付" + entity.getPrice() + "元");
            }

            tv_effective.setText(entity.getDescribe());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_submit:
                if (entity != null) {
                    // context must be an Activity for this cast to succeed.
                    OrderActivity.launch((Activity) context, goodsId, "03", true);
                    cancel();
                } else {
                    ToastUtil.showShortToast(context, "未知错误,请稍后再试");
                }
                break;
        }
    }
}
