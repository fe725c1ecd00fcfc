/*
 * Runs a reduced client handler: it sends nothing on connect and ignores every inbound message
 * except "gameOver", which closes the channel. After a disconnect it waits one second and calls
 * NetCallBack.channelInactive only if GameUtils.IS_NORMAL_CLOSE is still false.
 */
package com.zaltavan.ssydt.app.game.handler

import android.text.TextUtils
import com.zaltavan.ssydt.app.game.callback.NetCallBack
import com.zaltavan.ssydt.app.game.widget.EncoderDecoderUtils
import com.zaltavan.ssydt.app.game.widget.GameUtils
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import java.util.concurrent.TimeUnit

@ChannelHandler.Sharable
class KingClientHandler2(private var mNetCallBack: NetCallBack?) : ChannelInboundHandlerAdapter() {
    private var ctx: ChannelHandlerContext? = null

    /**
     *  从服务器接收到数据后调用
     */
    override fun channelRead(ctx: ChannelHandlerContext?, msg: Any?) {
        // The last context that delivered a message is kept so that closeNetty can close it later.
        this.ctx = ctx
        val msgString = EncoderDecoderUtils.decoder(msg.toString())
        val split: Array<String>
        if (TextUtils.isEmpty(msgString)) return
        // Splits on "&" and drops empty trailing fields, the same way KingClientHandler parses
        // messages, so only the first field decides the branch.
        split = msgString.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.isEmpty()) return
        when (split[0]) {
            "gameOver" -> {
                // 对局结束
                ctx?.close()
            }
            // 其他消息 不理
            else -> {
            }
        }
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        (cause as java.lang.Throwable).printStackTrace()
        if (ctx.channel() != null) {
            ctx.channel().close()
            ctx.close()
        }
    }

    @Throws(Exception::class)
    override fun channelInactive(ctx: ChannelHandlerContext?) {
        // With a null ctx nothing is scheduled. Otherwise the flag is checked one second later,
        // when the scheduled task runs, and the inactive event is then passed on through super.
        ctx?.channel()?.eventLoop()?.schedule(
            {
                if (!GameUtils.IS_NORMAL_CLOSE) {
                    mNetCallBack?.channelInactive()
                    println("我进行了重连22222")
                }
            }, 1, TimeUnit.SECONDS
        )
        super.channelInactive(ctx)
    }

    fun closeNetty() {
        try {
            // The finally block always clears the saved context, so a later call only closes a
            // newer one saved by channelRead.
            ctx?.close()
        } finally {
            ctx = null
        }
    }
}
