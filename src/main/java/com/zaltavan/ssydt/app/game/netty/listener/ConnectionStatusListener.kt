package com.zaltavan.ssydt.app.game.netty.listener

/**
 * Describe: 服务器连接
 */
interface ConnectionStatusListener {
    /**
     * 连接中
     */
    fun Connectioning()

    /**
     * 连接成功
     */
    fun ConnectionSuccess()

    /**
     * 连接失败
     */
    fun ConnectionFailed()
}
