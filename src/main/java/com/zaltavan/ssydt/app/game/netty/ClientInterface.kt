/*
 * Client contract: set up once with a port, status listener and event callback, then reconnected
 * or closed.
 */
package com.zaltavan.ssydt.app.game.netty

import com.zaltavan.ssydt.app.game.netty.call.NettyCallBack
import com.zaltavan.ssydt.app.game.netty.listener.ConnectionStatusListener

interface ClientInterface {

    fun init(port: Int, listener: ConnectionStatusListener, callBack: NettyCallBack)

    fun resetConnect(isFirst: Boolean)

    fun close()
}
