/*
 * Runs the in-battle socket connection. The constructor wraps the NetCallBack in a new
 * KingClientHandler2, and start connects with "&ss&" framing and UTF-8 string codecs. sendMessage
 * posts each answer as a fighting message, and cancelConnect closes the handler and stops the
 * event loop group. Unlike NewKingClient, it reports no connect result to its caller.
 */
package com.zaltavan.ssydt.app.game.client

import com.common.common.UserDataUtil
import com.zaltavan.ssydt.app.game.callback.NetCallBack
import com.zaltavan.ssydt.app.game.handler.KingClientHandler2
import com.zaltavan.ssydt.app.game.widget.EncoderDecoderUtils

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

class NewKingClient2(private val host: String, private var port: Int, mNetCallBack: NetCallBack) {

    var bootstrap: Bootstrap? = null
    /**
     * Assigned only when a connection succeeds; until then the write in sendMessage throws
     * UninitializedPropertyAccessException, which its catch prints, so nothing is sent.
     */
    private lateinit var socketChannel: SocketChannel
    private var handler: KingClientHandler2? =null
    /**
     * Read once at construction, so every message carries the user id from that moment.
     */
    val userInfo= UserDataUtil.getUserInfo()
    init {
        handler= KingClientHandler2(mNetCallBack)
    }
    @Throws(Exception::class)
    fun start() {
        //使用NioEventLoopGroup）可以理解为一个线程池
        val group = NioEventLoopGroup()
        try {
            // Stops the previous group before building a new bootstrap, so calling start again
            // replaces the old connection's event loops.
            bootstrap?.group()?.shutdownGracefully()
        } finally {
            bootstrap = null
        }
        bootstrap = Bootstrap()
        bootstrap!!.channel(NioSocketChannel::class.java).group(group).option(ChannelOption.TCP_NODELAY, true).option(ChannelOption.SO_KEEPALIVE, true).handler(object : ChannelInitializer<SocketChannel>(){

            override fun initChannel(ch: SocketChannel?) {
                val line = "&ss&".toByteArray()
                val delimiter = Unpooled.copiedBuffer(line)
                // Frames here are capped at 1024 bytes, a quarter of the limit in NewKingClient;
                // longer undelimited data raises TooLongFrameException.
                ch?.pipeline()?.addLast(DelimiterBasedFrameDecoder(1024, delimiter))//以"&ss&"作为每条数据的分隔符
                ch?.pipeline()?.addLast(StringEncoder(CharsetUtil.UTF_8))
                ch?.pipeline()?.addLast(StringDecoder(CharsetUtil.UTF_8))
                ch?.pipeline()?.addLast(handler)
            }
        })
            // Start the connection attempt.
            .connect(InetSocketAddress(host, port)).addListener(object : ChannelFutureListener {

            override fun operationComplete(future: ChannelFuture) {
                if (future.isSuccess) {
                    socketChannel = future.channel() as SocketChannel
                } else {
                    future.channel().close()
                    group.shutdownGracefully()
                }
            }
        })
    }

    /**
     * 发送消息
     */
    fun sendMessage(roomId:Long,questionId:Int,position:Int,qustionNum:Int) {
        // Fields are joined with & in the order room, user, question, position, question number,
        // then passed through EncoderDecoderUtils.encoder and written as raw bytes.
        val message = EncoderDecoderUtils.encoder("fighting" + "&" + roomId + '&' +userInfo.userId+'&'+questionId+'&'+position+'&'+qustionNum)
        val buf = Unpooled.buffer(message.toByteArray().size)
        //设置内容
        buf.writeBytes(message.toByteArray())
        try {
            socketChannel.writeAndFlush(buf)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 关闭链接，页面销毁时
     */
    fun cancelConnect() {
        handler?.closeNetty()
        try {
            bootstrap?.group()?.shutdownGracefully()
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            bootstrap=null
        }
    }
}
