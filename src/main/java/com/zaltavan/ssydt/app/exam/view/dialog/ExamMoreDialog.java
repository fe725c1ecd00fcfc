/*
 * Bottom sheet of exam settings with a background sound switch and a four-step font size slider.
 * Each time the dialog is shown, setUiBeforShow reads both settings from SPUtil, places the
 * controls and wires their listeners. The sound switch saves and broadcasts its state right away.
 * The font size is saved and broadcast as a ChangeFontSizeEvent only when the submit text is
 * tapped. The four stored size labels map to slider positions 0, 33, 66 and 100.
 */
package com.zaltavan.ssydt.app.exam.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.common.utils.SPUtil;
import com.common.widget.CommonTextView;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.event.ChangeFontSizeEvent;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ExamMoreDialog extends BottomBaseDialog {
    private CheckBox cb_exam_switcher_voice;
    private CommonTextView tv_favo_cancel;
    private CommonTextView tv_favo_submit;
    private SeekBar sb_fontSize_progress;
    /**
     * Decides only whether the sound row is made visible; when it is false, the row keeps whatever
     * visibility the layout gives it.
     */
    private boolean needVoice = true;

    public ExamMoreDialog(Context context) {
        super(context);
    }

    public ExamMoreDialog(Context context, boolean needVoice) {
        super(context);
        this.needVoice = needVoice;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.dialog_exam_more, null);
        cb_exam_switcher_voice = view.findViewById(R.id.cb_exam_switcher_voice);
        tv_favo_cancel = view.findViewById(R.id.tv_favo_cancel);
        tv_favo_submit = view.findViewById(R.id.tv_favo_submit);
        sb_fontSize_progress = view.findViewById(R.id.sb_fontSize_progress);

        View ll_voice = view.findViewById(R.id.ll_voice);

        if (needVoice) {
            ll_voice.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // When nothing has been saved, sound defaults to off and the size defaults to the label
        // that maps to 33.
        boolean openExamBgm = (boolean) SPUtil.get(mContext, "openExamBgm", false);
        String fontSizeType = (String) SPUtil.get(mContext, "fontSizeType", "中");

        if (openExamBgm == true) {
            cb_exam_switcher_voice.setChecked(true);
        } else {
            cb_exam_switcher_voice.setChecked(false);
        }

        // A stored label outside the four cases leaves the slider at its current progress.
        switch (fontSizeType) {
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
                // Snaps any drag to one of four stops; for example, a drag to 50 falls in 41..70
                // and becomes 66. The setProgress call can fire this listener again, but each stop
                // maps to itself, so it settles after at most one extra pass.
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
                // Closes without saving, so any slider move is discarded; the sound switch has
                // already saved its own state.
                cancel();
            }
        });

        tv_favo_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving happens before the dialog closes. The progress read here is already one
                // of the four stops because the listener above snaps it.
                int progress = sb_fontSize_progress.getProgress();
                submit(progress);
                cancel();
            }
        });


        // RxBinding emits the current checked state as soon as it subscribes, so showing the
        // dialog saves and posts the stored value again. Every later toggle saves the new value
        // under openExamBgm and posts a bare Boolean on the default EventBus, which subscribers
        // receive by that type.
        RxCompoundButton.checkedChanges(cb_exam_switcher_voice).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    SPUtil.put(mContext, "openExamBgm", true);
                    EventBus.getDefault().post(true);
                } else {
                    SPUtil.put(mContext, "openExamBgm", false);
                    EventBus.getDefault().post(false);

                }
            }
        });
    }

    /**
     * Uses the same thresholds as the slider listener; for example, progress 33 stores and posts
     * the label that setUiBeforShow maps back to 33. ExamQZSTBackFragment reads the saved label
     * when it loads and applies the posted event while it is live.
     */
    private void submit(int mProgress) {
        if (mProgress <= 15) {
            sb_fontSize_progress.setProgress(0);
            SPUtil.put(mContext, "fontSizeType", "小");
            EventBus.getDefault().post(new ChangeFontSizeEvent("小"));
        } else if (mProgress > 15 && mProgress <= 40) {
            sb_fontSize_progress.setProgress(33);
            SPUtil.put(mContext, "fontSizeType", "中");
            EventBus.getDefault().post(new ChangeFontSizeEvent("中"));
        } else if (mProgress > 40 && mProgress <= 70) {
            sb_fontSize_progress.setProgress(66);
            SPUtil.put(mContext, "fontSizeType", "大");
            EventBus.getDefault().post(new ChangeFontSizeEvent("大"));
        } else if (mProgress > 70) {
            sb_fontSize_progress.setProgress(100);
            SPUtil.put(mContext, "fontSizeType", "特大");
            EventBus.getDefault().post(new ChangeFontSizeEvent("特大"));
        }
    }
}
