/*
 * Keeps one TCP connection to the game host through Netty and sends answer messages over it. init
 * must run before resetConnect, because the connect reads the stored port and reports its progress
 * to the stored status listener. resetConnect shuts down any previous event loop group and builds
 * a new bootstrap. Its pipeline splits incoming bytes on a delimiter, decodes them as UTF-8
 * strings and passes them to one shared handler. The connect then runs asynchronously, and the
 * channel is stored only when it succeeds. sendMessage writes through that channel, or starts a
 * connect if the channel is not active, and close shuts the group down and clears the channel.
 */
package com.zaltavan.ssydt.app.game.netty

import com.zaltavan.ssydt.app.game.netty.call.NettyCallBack
import com.zaltavan.ssydt.app.game.netty.handler.NettyClientHandler
import com.zaltavan.ssydt.app.game.netty.listener.ConnectionStatusListener
import com.zaltavan.ssydt.app.game.widget.EncoderDecoderUtils
import com.zaltavan.ssydt.app.game.widget.GameUtils
import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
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
import java.io.Serializable
import java.net.InetSocketAddress

class NettyTcpClient : ClientInterface, Serializable {

    companion object {
        /**
         * The getter creates the instance on first read, so the non-null assertion in get() cannot
         * fail.
         */
        private var instance: NettyTcpClient? = null
            get() {
                if (field == null) {
                    field = NettyTcpClient()
                }
                return field
            }

        @Synchronized
        fun get(): NettyTcpClient {
            return instance!!
        }

    }

    private var mSocketChannel: SocketChannel? = null
    var port: Int = 0
    private var bootstrap: Bootstrap? = null
    private var mConnectionStatusListener: ConnectionStatusListener? = null

    /**
     * One handler instance is reused in every pipeline that initBootstrap builds, so the callback
     * and isReconnect set on it carry over across reconnects.
     */
    private var mNettyClientHandler: NettyClientHandler? = NettyClientHandler()

    override fun init(port: Int, listener: ConnectionStatusListener, callBack: NettyCallBack) {
        this.port = port
        this.mConnectionStatusListener = listener
        mNettyClientHandler?.setNettyCallBack(callBack)
    }

    fun resetNettyCallBack(callBack: NettyCallBack){
        mNettyClientHandler?.setNettyCallBack(callBack)
    }

    override fun resetConnect(isFirst:Boolean) {
        // isReconnect is 0 for a first connect and 1 for a reconnect; it is set before the new
        // bootstrap is built.
        mNettyClientHandler?.isReconnect = if (isFirst) 0 else 1
        initBootstrap()
    }

    private fun initBootstrap() {
        mConnectionStatusListener?.Connectioning()
        try {
            // The old group is shut down and the field cleared even if shutdown throws; because
            // there is no catch, such an exception still leaves initBootstrap.
            bootstrap?.group()?.shutdownGracefully()
        } finally {
            bootstrap = null
        }
        val work = NioEventLoopGroup()
        bootstrap = Bootstrap()
        bootstrap?.channel(NioSocketChannel::class.java)
                ?.group(work)
                ?.option(ChannelOption.TCP_NODELAY, true)
                ?.option(ChannelOption.SO_KEEPALIVE, true)?.handler(object : ChannelInitializer<SocketChannel>() {
                    override fun initChannel(ch: SocketChannel?) {
                        val temp = "&ss&".toByteArray()
                        val buff: ByteBuf = Unpooled.copiedBuffer(temp)
                        // Frames end at the delimiter bytes, which the decoder strips. Input of
                        // more than 4096 bytes with no delimiter makes the decoder raise a
                        // TooLongFrameException.
                        ch?.pipeline()?.addLast(DelimiterBasedFrameDecoder(4096, buff))
                        // The encoder only turns outbound strings into bytes; the ByteBuf that
                        // sendMessage writes passes through it unchanged.
                        ch?.pipeline()?.addLast(StringEncoder(CharsetUtil.UTF_8))
                        ch?.pipeline()?.addLast(StringDecoder(CharsetUtil.UTF_8))
                        ch?.pipeline()?.addLast(mNettyClientHandler)
                    }
        })?.connect(InetSocketAddress(GameUtils.getGAME_HOST(), port))
                ?.addListener(object : ChannelFutureListener {
                    override fun operationComplete(future: ChannelFuture) {
                        if (future.isSuccess) {
                            mConnectionStatusListener?.ConnectionSuccess()
                            mSocketChannel = future.channel() as SocketChannel
                        } else {
                            mConnectionStatusListener?.ConnectionFailed()
                            future.channel().close()
                            // On failure only this attempt's group is shut down, and bootstrap
                            // still refers to it until the next initBootstrap or close.
                            work.shutdownGracefully()
                        }
                    }

                })
    }


    fun sendMessage(roomId: Long, questionId: Int, position: Int,qustionNum:Int) {
        // Fields are joined with '&', e.g. room 12, question 3, position 1 and number 5 give
        // fighting&12&<userId>&3&1&5 before encoding.
        val sendValue: String = EncoderDecoderUtils.encoder("fighting&" + roomId + "&" + GameUtils.getUserID() + "&" + questionId + "&" + position + "&"+qustionNum)
        val req: ByteBuf = Unpooled.buffer(sendValue.toByteArray().size)
        req.writeBytes(sendValue.toByteArray())
        try {
            // With no active channel this call only starts a connect (a reconnect when a channel
            // existed and dropped); the message is not sent.
            if (mSocketChannel?.isActive != true) { //当 mSocketChannel 没有建立连接的时候 会重新连接一次
                resetConnect(mSocketChannel == null)
            } else {
                mSocketChannel?.writeAndFlush(req)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun close() {
        try {
            bootstrap?.group()?.shutdownGracefully()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bootstrap = null
        }
        // With the channel cleared, the next sendMessage calls resetConnect(true), which treats
        // the connect as a first one.
        mSocketChannel = null
        mNettyClientHandler?.closeNetty()
    }
}
