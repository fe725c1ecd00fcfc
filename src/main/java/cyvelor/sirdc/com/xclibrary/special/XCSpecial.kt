/*
 * View contracts for special practice: Home receives brush data and a save confirmation, and Stage
 * receives stage data; both extend MyView.
 */
package cyvelor.sirdc.com.xclibrary.special

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialStageEntity

interface XCSpecial{
    interface Home:MyView {
        fun success(data: EAIBrushBean)
        fun saveSuccess()
    }
    interface Stage:MyView {
        fun success(data:XCSpecialStageEntity)
    }
}
