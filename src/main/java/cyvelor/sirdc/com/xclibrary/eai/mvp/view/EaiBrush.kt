/*
 * View callbacks for the brush-practice screens. Each nested interface (stage report, back list,
 * report) extends MyView and has one success callback.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.view

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiStageReportEntity

interface EaiBrush : MyView {
    interface EaiStageReport : MyView {
        fun EaiStageReportSuccess(data: XCEaiStageReportEntity)
    }

    interface EaiBack : MyView {
        fun EaiBackSuccess(data: List<EAIBackBean>)
    }

    interface EaiReport : MyView {
        fun EaiReportSuccess(data: XCEaiReportEntity)
    }

    /**
     * The outer interface itself receives the loaded brush data and a save confirmation.
     */
    fun EaiBrushSuccess(data: EAIBrushBean)

    fun SaveEaiSuccess()
}
