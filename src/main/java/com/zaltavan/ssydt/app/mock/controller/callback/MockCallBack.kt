/*
 * Receives MockController's authorization result, along with the dialog and error hooks from
 * BaseCallBack.
 */
package com.zaltavan.ssydt.app.mock.controller.callback

import com.common.base.BaseCallBack

interface MockCallBack : BaseCallBack {
    fun getMockAuthorized(data: Boolean)
}
