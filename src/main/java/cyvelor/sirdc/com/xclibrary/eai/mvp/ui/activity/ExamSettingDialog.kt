/*
 * Bottom dialog for picking one of four exam text sizes with a SeekBar. While the user drags,
 * progress snaps to 0, 33, 66 or 100. On submit, the chosen band becomes level 1 to 4, which is
 * stored in SPUtil under "xc_exam_text_size" and posted as a ChangeFontSizeEvent on the default
 * EventBus. When the dialog opens, the stored level (default 2) is turned back into a progress
 * value.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity

import android.content.Context
import android.view.View
import android.widget.SeekBar
import com.flyco.dialog.widget.base.BottomBaseDialog
import org.greenrobot.eventbus.EventBus
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.utils.SPUtil
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.ChangeFontSizeEvent

class ExamSettingDialog(mContext: Context) :
    BottomBaseDialog<ExamSettingDialog>(mContext) {

    private var sb_fontSize_progress: SeekBar? = null

    override fun onCreateView(): View {
        val view = layoutInflater.inflate(R.layout.xc_dialog_exam_setting, null, false)
        sb_fontSize_progress = view.findViewById(R.id.sb_fontSize_progress)
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // The level is saved and posted before dismiss. Cancel only dismisses, so the stored level
        // stays unchanged.
        view.findViewById<View>(R.id.tv_submit).setOnClickListener {
            submit(sb_fontSize_progress?.getProgress()!!)
            dismiss()
        }
        if (sb_fontSize_progress != null) {
            sb_fontSize_progress?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // 拖动时吸附到四档字号位置
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Example: dragging to 50 lands in 41 to 70 and becomes 66. setProgress calls
                    // this listener again, but each snap value sits inside its own band, so the
                    // repeat call sets the same value and stops.
                    if (progress <= 15) {
                        sb_fontSize_progress?.setProgress(0)
                    } else if (16 <= progress && progress < 41) {
                        sb_fontSize_progress?.setProgress(33)
                    } else if (41 <= progress && progress < 71) {
                        sb_fontSize_progress?.setProgress(66)
                    } else if (progress > 70) {
                        sb_fontSize_progress?.setProgress(100)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })
        }
        // 按已保存的字号档位(1-4)设置进度
        when (SPUtil.get(
                mContext,
                "xc_exam_text_size",
            2) as Int) {
            // A stored value outside 1 to 4 matches no branch and leaves the progress untouched.
            1 -> sb_fontSize_progress?.setProgress(0)
            2 -> sb_fontSize_progress?.setProgress(33)
            3 -> sb_fontSize_progress?.setProgress(66)
            4 -> sb_fontSize_progress?.setProgress(100)

        }
        return view
    }

    override fun setUiBeforShow() {
        // widthScale(1f) makes the dialog span the full screen width.
        widthScale(1f)
    }


    /**
     * This uses the same bands as the drag listener, so a snapped 33 saves level 2. Levels 1 to 4
     * match the when in onCreateView, so a saved level is restored to the same position.
     */
    private fun submit(progress: Int) {
        if (progress <= 15) {
            sb_fontSize_progress?.setProgress(0)
            SPUtil.put(mContext, "xc_exam_text_size", 1)
            EventBus.getDefault().post(ChangeFontSizeEvent(1))
        } else if (16 <= progress && progress < 41) {
            sb_fontSize_progress?.setProgress(33)
            SPUtil.put(mContext, "xc_exam_text_size", 2)
            EventBus.getDefault().post(ChangeFontSizeEvent(2))
        } else if (41 <= progress && progress < 71) {
            sb_fontSize_progress?.setProgress(66)
            SPUtil.put(mContext, "xc_exam_text_size", 3)
            EventBus.getDefault().post(ChangeFontSizeEvent(3))
        } else if (progress > 70) {
            sb_fontSize_progress?.setProgress(100)
            SPUtil.put(mContext, "xc_exam_text_size", 4)
            EventBus.getDefault().post(ChangeFontSizeEvent(4))
        }
    }

}
