/*
 * A bottom sheet for choosing the web view font size. It offers four levels shown as seek bar
 * positions 0, 33, 66 and 100. On show, the saved level under `fontWebViewSizeType` (default "中")
 * sets the bar. Dragging snaps the bar to the nearest level. Submit saves the snapped level, posts
 * a `ChangeWebFontSizeEvent` with it and closes; cancel closes without saving.
 */
package com.zaltavan.ssydt.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.event.ChangeWebFontSizeEvent;

import org.greenrobot.eventbus.EventBus;

/*
 *  desc   : 用于新闻详情页面Webview的字体大小控制弹框
 */
public class NewsBottomDialog extends BottomBaseDialog {


    private SeekBar sb_fontSize_progress;
    private CommonTextView tv_favo_cancel, tv_favo_submit;



    public NewsBottomDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        //初始化视图
        View inflate = View.inflate(getContext(), R.layout.dialog_article, null);
        tv_favo_cancel = inflate.findViewById(R.id.tv_favo_cancel);
        tv_favo_submit = inflate.findViewById(R.id.tv_favo_submit);
        sb_fontSize_progress = inflate.findViewById(R.id.sb_fontSize_progress);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        // Reads the level `submit` last saved. The value is cast straight to `String`, so this key
        // must only ever hold strings.
        String fontWebViewSizeType = (String) SPUtil.get(mContext, "fontWebViewSizeType", "中");

        // A stored value matching none of the four labels sets nothing, so the bar keeps its
        // layout position.
        switch (fontWebViewSizeType) {
            case "小":
                sb_fontSize_progress.setProgress(0);
                break;
            case "中":
                sb_fontSize_progress.setProgress(33);
                break;
            case "大":
                sb_fontSize_progress.setProgress(66);
                break;
            case "特大":
                sb_fontSize_progress.setProgress(100);
                break;

        }

        sb_fontSize_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Snapping calls `setProgress`, which fires this listener again with the snapped
                // value. Each of 0, 33, 66 and 100 falls in its own band, so the second call sets
                // the same value and the chain stops. Example: a drag to 50 sets 66, then 66 sets
                // 66 again. These band limits must stay equal to the ones in `submit`.
                if (progress <= 15) {
                    sb_fontSize_progress.setProgress(0);
                } else if (progress > 15 && progress <= 40) {
                    sb_fontSize_progress.setProgress(33);
                } else if (progress > 40 && progress <= 70) {
                    sb_fontSize_progress.setProgress(66);
                } else if (progress > 70) {
                    sb_fontSize_progress.setProgress(100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        tv_favo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tv_favo_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the already-snapped progress, then closes the sheet.
                submit(sb_fontSize_progress.getProgress());
                cancel();
            }
        });

    }


    /**
     * Applies the same bands as the drag listener: 15 or less is 小, 16 to 40 is 中, 41 to 70 is 大,
     * and above 70 is 特大. It saves the label before posting the event, so a subscriber that reads
     * the preference sees the new value. Example: progress 20 gives 33 and "中".
     */
    private void submit(int progress) {
        if (progress <= 15) {
            sb_fontSize_progress.setProgress(0);
            SPUtil.put(mContext, "fontWebViewSizeType", "小");
            EventBus.getDefault().post(new ChangeWebFontSizeEvent("小"));
        } else if (progress > 15 && progress <= 40) {
            sb_fontSize_progress.setProgress(33);
            SPUtil.put(mContext, "fontWebViewSizeType", "中");
            EventBus.getDefault().post(new ChangeWebFontSizeEvent("中"));
        } else if (progress > 40 && progress <= 70) {
            sb_fontSize_progress.setProgress(66);
            SPUtil.put(mContext, "fontWebViewSizeType", "大");
            EventBus.getDefault().post(new ChangeWebFontSizeEvent("大"));
        } else if (progress > 70) {
            sb_fontSize_progress.setProgress(100);
            SPUtil.put(mContext, "fontWebViewSizeType", "特大");
            EventBus.getDefault().post(new ChangeWebFontSizeEvent("特大"));
        }
    }


}
