/*
 * Runs the client side of a match socket: each inbound message is decoded by EncoderDecoderUtils
 * and split on "&", and the first field picks the branch. Message types cover matchmaking, room
 * and team data, questions, options, answer results and game end. Most branches fill a model bean
 * or parse JSON with Gson and hand it to NetCallBack. On connect it sends a "matching" request
 * that carries the current reconnect flag. On disconnect it waits one second and reports a drop
 * only if GameUtils.IS_NORMAL_CLOSE is still false.
 */
package com.zaltavan.ssydt.app.game.handler

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zaltavan.ssydt.app.game.callback.NetCallBack
import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.widget.EncoderDecoderUtils
import com.zaltavan.ssydt.app.game.widget.GameUtils
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import java.util.concurrent.TimeUnit

@ChannelHandler.Sharable
class KingClientHandler(private var mNetCallBack: NetCallBack?) : ChannelInboundHandlerAdapter() {
    /**
     * Filled by the matchingRoomResponse branch from the first team-1 user's roomId, and stays 0
     * until that message arrives.
     */
    public var roomID: Long = 0
    /**
     * Sent as the fourth field of the handshake in channelActive, so setReconnect must be called
     * before the channel becomes active to have any effect.
     */
    private var isReconnect = 0

    /**
     * Assigned only in channelRead, so closeNetty does nothing until at least one message has been
     * received.
     */
    private var ctx: ChannelHandlerContext? = null

    fun isReconnect(): Int {
        return isReconnect
    }

    fun setReconnect(isReconnection: Int) {
        isReconnect = isReconnection
    }

    /**
     *  从服务器接收到数据后调用
     */
    @Throws(Exception::class)
    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        this.ctx = ctx
        val msgString = EncoderDecoderUtils.decoder(msg.toString())
        val split: Array<String>
        if (TextUtils.isEmpty(msgString)) return
        // Empty trailing fields are dropped, so "gameOver&12&" becomes ["gameOver", "12"], while
        // empty fields in the middle are kept.
        split = msgString.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (split.isEmpty()) return
        when (split[0]) {

            "matchingResponse" -> {
                //匹配 返回
                println("111111用户" + split[3] + "进入了 房间" + split[1] + " " + split[2] + "队,用户昵称:" + split[4] + " 用户头像:" + split[5] + " 头框:" + split.getOrElse(6) { "" } + " 头衔:" + split.getOrElse(7) { "" })
                // Field layout is type&roomId&teamType&userId&nickname&avatar with optional frame
                // and title; the first six fields are required, and fields 6 and 7 default to "".
                val readyBean = ReadyUserBean()
                readyBean.userId = split[3]
                readyBean.roomId = split[1].toLong()
                readyBean.teamType = split[2].toInt()
                readyBean.userName = split[4]
                readyBean.userImg = split[5]
                readyBean.frameImg = split.getOrElse(6) { "" }
                readyBean.userTitle = split.getOrElse(7) { "" }

                mNetCallBack?.GameReadyUser(readyBean)
            }

            "matchingRoomResponse" -> {
                // 房间信息
                println("111111房间信息: " + JSONObject.parseObject(split[1]))
                val matchingUserInfoBean = Gson().fromJson(split[1], MatchingUserInfoBean::class.java)
                // A null team1UserDTO or roomId throws here, and Netty passes that exception to
                // exceptionCaught, which closes the channel.
                roomID = matchingUserInfoBean.team1UserDTO?.get(0)?.roomId!!
                mNetCallBack?.GameReady(matchingUserInfoBean)

            }

            "cancelMatchResponse" -> {
                println("111111" + "  取消匹配返回：用户id: " + split[1] + "结果：" + split[2])
            }

            "team1" -> {
                // 1队基本信息
                println("111111  1队信息: " + JSONObject.parseObject(split[1]))
                val confrontationTeamBean = Gson().fromJson(split[1], ConfrontationTeamBean::class.java)
                mNetCallBack?.teamOneDetail(confrontationTeamBean)
            }

            "team2" -> {
                // 2队基本信息
                println("111111  2队信息: " + JSONObject.parseObject(split[1]))
                val confrontationTeamBean = Gson().fromJson(split[1], ConfrontationTeamBean::class.java)
                mNetCallBack?.teamTwoDetail(confrontationTeamBean)
            }

            "question" -> {
                // 选择题基本信息
                println("111111  选择题信息: " + JSONObject.parseObject(split[1]))
                val questionBean = Gson().fromJson(split[1], QuetsionDetailBean::class.java)
                mNetCallBack?.quetionDetail(questionBean)
            }

            "questionOptionList" -> {
                // 选择题的选项列表
                println("111111  选择题选项列表: " + JSONObject.parseArray(split[1]))
                val list = arrayListOf<ChoiceListBean>()
                // The payload is parsed as a JSON array and each element is mapped to
                // ChoiceListBean one at a time, so the list keeps the server's order.
                val array = JsonParser().parse(split[1]).asJsonArray
                for (obj in array) {
                    val choiceListBean = Gson().fromJson(obj, ChoiceListBean::class.java)
                    list.add(choiceListBean)
                }
                mNetCallBack?.choiceDetail(list)
            }

            "gameOver" -> {
                // 对局结束
                println("111111  房间id: " + split[1] + " 对局结束")
                // The callback runs before the close. The close then leads to channelInactive,
                // which reports a drop only if IS_NORMAL_CLOSE is still false.
                mNetCallBack?.GameOver()
                ctx.close()
            }

            "fightingResponse" -> {
                // 对战中的答题结果
                println("111111  对战中 : 用户id：" + split[1] + " 选择题id：" + split[2] + " 用户答案:" + split[3] + " 得分: " + split[4])
                // Field layout is fightingResponse&userId&questionId&answer&score, and all four
                // values stay strings.
                val fightingBean = FightingBean()
                fightingBean.userId = split[1] //谁答的题
                fightingBean.questionId = split[2] //何题
                fightingBean.userAnswer = split[3] // 用户答案
                fightingBean.score = split[4] //得分
                mNetCallBack?.fighting(fightingBean)
            }

            else -> println("111111  错误的消息格式:  " + split.getOrElse(1) { "" })
        }
    }

    /**
     * 从服务器连接成功后，就调用这个方法
     */
    @Throws(Exception::class)
    override fun channelActive(ctx: ChannelHandlerContext) {
        // Example: with user id 42 and isReconnect 1, the plain text before encoding is
        // "matching&42&1&1".
        val pingInfo = EncoderDecoderUtils.encoder(
            "matching&" + GameUtils.getUserID() + "&1&" + isReconnect
        )
        // The buffer is sized to the exact byte length of the encoded string.
        ctx.writeAndFlush(
            Unpooled.buffer(pingInfo.toByteArray().size).writeBytes(pingInfo.toByteArray())
        )
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        (cause as java.lang.Throwable).printStackTrace()
        if (ctx.channel() != null) {
            ctx.channel().close()
            ctx.close()
        }
    }

    @Throws(Exception::class)
    override fun channelInactive(ctx: ChannelHandlerContext) {
        super.channelInactive(ctx)

        if (ctx.channel() != null) {
            ctx.channel().close()
            ctx.close()
        }

        // 1秒后若不是正常关闭则通知断线
        ctx.channel().eventLoop().schedule(
            {
                // The flag is read when the task runs, one second later, so a normal close flagged
                // during that second still suppresses the callback.
                if (!GameUtils.IS_NORMAL_CLOSE)
                    mNetCallBack?.channelInactive()
            }, 1, TimeUnit.SECONDS
        )
    }

    fun closeNetty() {
        try {
            // The finally block clears the field even if close throws, so a second call does
            // nothing.
            ctx?.close()
        } finally {
            ctx = null
        }
    }
}
