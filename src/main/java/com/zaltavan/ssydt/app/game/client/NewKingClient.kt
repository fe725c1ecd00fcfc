/*
 * Opens a Netty TCP connection to the battle server for the matching phase and tears it down
 * again. start builds a fresh Bootstrap and event loop group, splits incoming bytes on the "&ss&"
 * delimiter, decodes them as UTF-8 strings and passes them to the KingClientHandler given at
 * construction. NetConnectBK reports the connect result, cancelMatching writes through the channel
 * saved on success, and cancelConnect closes the handler and shuts the group down.
 */
package com.zaltavan.ssydt.app.game.client

import com.zaltavan.ssydt.app.game.handler.KingClientHandler
import com.zaltavan.ssydt.app.game.widget.EncoderDecoderUtils
import com.zaltavan.ssydt.app.game.widget.GameUtils

import io.netty.bootstrap.Bootstrap
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelFutureListener
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.DelimiterBasedFrameDecoder
import io.netty.handler.codec.string.StringDecoder
import io.netty.handler.codec.string.StringEncoder
import io.netty.util.CharsetUtil

import java.net.InetSocketAddress

class NewKingClient(private val host: String, private var port: Int, private var handler: KingClientHandler) {

    var bootstrap: Bootstrap? = null
    private var socketChannel: SocketChannel? = null
    /**
     * Optional; when unset, connect results are not reported to anyone.
     */
    private var mNetConnectBK: NetConnectBK? = null

    interface NetConnectBK {
        fun success()
        fun failed(isReconnect: Int)
    }

    @Throws(Exception::class)
    fun start(isReconnect: Int) {

        // The reconnect flag reaches the handler before connecting, and failed() echoes the same
        // value back.
        handler.setReconnect(isReconnect)
        //使用NioEventLoopGroup）可以理解为一个线程池
        val group = NioEventLoopGroup()
        try {
            // Stops any earlier group so repeated start calls do not leave old event loops
            // running; finally clears the reference even if shutdown throws, and that exception
            // still leaves start.
            bootstrap?.group()?.shutdownGracefully()
        } finally {
            bootstrap = null
        }
        bootstrap = Bootstrap()
        bootstrap?.channel(NioSocketChannel::class.java)?.group(group)?.option(ChannelOption.TCP_NODELAY, true)?.option(ChannelOption.SO_KEEPALIVE, true)?.handler(object : ChannelInitializer<SocketChannel>(){

            override fun initChannel(ch: SocketChannel?) {
                val line = "&ss&".toByteArray()
                val delimiter = Unpooled.copiedBuffer(line)
                // Undelimited data longer than 4096 bytes makes the decoder raise
                // TooLongFrameException.
                ch?.pipeline()?.addLast(DelimiterBasedFrameDecoder(4096, delimiter))//以"&ss&"作为每条数据的分隔符
                ch?.pipeline()?.addLast(StringEncoder(CharsetUtil.UTF_8))
                ch?.pipeline()?.addLast(StringDecoder(CharsetUtil.UTF_8))
                ch?.pipeline()?.addLast(handler)
            }
        })
        // Start the connection attempt.
        bootstrap?.connect(InetSocketAddress(host, port))?.addListener(object:ChannelFutureListener{

            // Runs on the Netty event loop thread, so NetConnectBK callbacks must post any view
            // work to the UI thread.
            override fun operationComplete(future: ChannelFuture) {
                if (future.isSuccess) {
                    if (mNetConnectBK != null)
                        mNetConnectBK!!.success()
                    socketChannel = future.channel() as SocketChannel
                } else {
                    if (mNetConnectBK != null)
                        mNetConnectBK!!.failed(isReconnect)
                    future.channel().close()
                    group.shutdownGracefully()
                }
            }

        })
    }

    /**
     * 发送取消匹配的消息
     */
    fun cancelMatching() {
        val message = EncoderDecoderUtils.encoder("cancelMatch" + "&" + handler.roomID + '&' + GameUtils.getUserID())
        // The message is written as a ByteBuf, which StringEncoder passes through untouched;
        // before any connection succeeds, the ?. call sends nothing.
        val buf = Unpooled.buffer(message.toByteArray().size)
        buf.writeBytes(message.toByteArray())
        socketChannel?.writeAndFlush(buf)
    }


    fun setNetConnectBK(mNetConnectBK: NetConnectBK) {
        this.mNetConnectBK = mNetConnectBK
    }

    /**
     * 关闭链接，页面销毁时界面
     */
    fun cancelConnect() {
        handler?.closeNetty()
        try {
            bootstrap?.group()?.shutdownGracefully()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bootstrap = null
        }
    }


}
