/*
 * Declares the callback contracts that a detail screen and a report screen implement, receiving
 * loaded detail or report entities and a save confirmation.
 */
package cyvelor.sirdc.com.xclibrary.zhenti

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

interface XCZhenTiView {

    interface Detail : MyView {
        fun detailSuccess(data: XCZhenTiDetailEntity)
        fun saveSuccess()
    }

    interface Report : MyView {
        fun reportSuccess(data: XCZTReportEntity)
    }

}
