/*
 * Popup that shows the exam hint layout. Tapping the ivHint view stores false under the
 * "xc_exam_hint" preference key and then closes the popup.
 */
package cyvelor.sirdc.com.xclibrary.eai.pop

import android.app.Activity
import android.view.View

import razerdp.basepopup.BasePopupWindow

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.utils.SPUtil

class XCExamHintPop(activity: Activity) : BasePopupWindow(activity) {
    init {
        findViewById<View>(R.id.ivHint).setOnClickListener {
            // The flag is written before dismiss(), so the stored false is in place by the time
            // the popup closes.
            SPUtil.put(activity, "xc_exam_hint", false)
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.xc_pop_exam_hint)
    }
}
