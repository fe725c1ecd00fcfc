/*
 * Receives the loaded feedback reply when a controller's request succeeds.
 */
package com.zaltavan.ssydt.app.mine.controller.callback

import com.zaltavan.ssydt.app.mine.model.ReplyFeedBackEntity

interface ReplyFeedCallBack {
    fun success(data: ReplyFeedBackEntity)
}
