/*
 * View contract whose single callback receives a loaded SeekExamEntity on success.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.view

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SeekExamEntity

interface SeekExamView:MyView {
    fun onSuccess(data: SeekExamEntity)
}
