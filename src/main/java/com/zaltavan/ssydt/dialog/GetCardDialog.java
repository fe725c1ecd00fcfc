/*
 * Announces a card gained in PK. Both the confirm button and the close icon post the same
 * PkChangePageEvent(1, 0L, false, true) on the default EventBus and then cancel the dialog.
 * Subscribers therefore get the event whichever button the user taps, while the back key, which is
 * still enabled, closes the dialog without posting.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.common.widget.CommonTextView;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.event.PkChangePageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * pk获取修改卡
 */

public class GetCardDialog extends  BaseDialog {

    private CommonTextView tv_card_ok;

    private ImageView iv_dialog_close;

    public GetCardDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceEnter());
        // Outside taps do not close the dialog, which keeps the user on the two controls that post
        // the event.
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(getContext(), R.layout.dialog_exam_getcard, null);
        tv_card_ok = inflate.findViewById(R.id.tv_card_ok);
        iv_dialog_close = inflate.findViewById(R.id.iv_dialog_close);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_card_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same arguments as the close icon, so subscribers cannot tell the two
                // exits apart.
                EventBus.getDefault().post(new PkChangePageEvent(1,0L,false,true));
               cancel();
            }
        });
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PkChangePageEvent(1,0L,false,true));
                cancel();
            }
        });


    }
}
