/*
 * Drives a text protocol over one Netty channel: each incoming message is decoded with
 * EncoderDecoderUtils, split on "&", and dispatched on its first field. The remaining fields are
 * either read by position or parsed as JSON with Gson, and the resulting bean goes to the
 * registered NettyCallBack. When the channel becomes active, the handler sends an encoded matching
 * request. A gameOver message closes the context, and an abnormal disconnect schedules
 * ChannelInactive after one second. The last read context is kept so that closeNetty can close the
 * connection from outside.
 */
package com.zaltavan.ssydt.app.game.netty.handler

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.netty.NettyController
import com.zaltavan.ssydt.app.game.netty.call.NettyCallBack
import com.zaltavan.ssydt.app.game.widget.EncoderDecoderUtils
import com.zaltavan.ssydt.app.game.widget.GameUtils
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import java.util.concurrent.TimeUnit

@ChannelHandler.Sharable
class NettyClientHandler : ChannelInboundHandlerAdapter() {


    /**
     * Replaced on every read, so closeNetty closes the context of the most recent message; it
     * stays null until the first message arrives.
     */
    private var ctx: ChannelHandlerContext? = null
    private var mNetCallBack: NettyCallBack? = null
    /**
     * Sent verbatim as the last field of the matching request in channelActive, so it must be set
     * before the channel connects.
     */
    var isReconnect: Int = 0
    private lateinit var mNettyController: NettyController
    /**
     * Stays 0 until a matchingRoomResponse arrives.
     */
    var roomID: Long = 0

    /**
     * A null argument is ignored, so an existing callback cannot be cleared through this setter.
     */
    fun setNettyCallBack(callBack: NettyCallBack?) {
        callBack?.run {
            this@NettyClientHandler.mNetCallBack = callBack
        }
    }

    fun setNettyController(mNettyController: NettyController) {
        this.mNettyController = mNettyController
    }


    /**
     * 解析服务器消息并分发给回调
     */
    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        this.ctx = ctx
        // The decoder returns a nullable string; a null or empty result drops the message without
        // any callback.
        var message = EncoderDecoderUtils.decoder(msg.toString())
        if (TextUtils.isEmpty(message))
            return
        else {
            // dropLastWhile removes only trailing empty fields, so "gameOver&12&" becomes
            // ["gameOver", "12"], while empty fields in the middle keep their positions.
            val ss = message!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (ss.isEmpty())
                return
//          "matchingResponse&room_id&team1-1/team2-2&user_id&userName&userImg&frameImg&userTitle"
            if (ss[0].equals("matchingResponse")) {
                // Fields are positional; a non-numeric room id or team throws in toLong/toInt, and
                // Netty routes that exception to exceptionCaught, which closes the channel.
                val roomId = ss[1]
                //队伍
                val team = ss[2]
                val userId = ss[3]
                val userName = ss[4]
                val userImg = ss[5]
                // frameImg and userTitle are optional trailing fields and default to "" when the
                // message carries only six fields.
                val frameImg = ss.getOrElse(6) { "" }
                val userTitle = ss.getOrElse(7) { "" }

                var readyUserBean = ReadyUserBean()
                readyUserBean.userId = userId
                readyUserBean.roomId = roomId.toLong()
                readyUserBean.teamType = team.toInt()
                readyUserBean.userName = userName
                readyUserBean.userImg = userImg
                readyUserBean.frameImg = frameImg
                readyUserBean.userTitle = userTitle
                mNetCallBack?.GameReadyUser(readyUserBean)

            }
            //匹配结果 加入房间
            else if (ss[0].equals("matchingRoomResponse")) {
                // The JSON payload is ss[1] after splitting on "&", so it must not contain an "&"
                // or it is cut short.
                var matchingUserInfoBean = Gson().fromJson(ss[1], MatchingUserInfoBean::class.java)
                // The room id is taken from the first team1 user, so an empty team1UserDTO list
                // throws here.
                roomID = matchingUserInfoBean.team1UserDTO.get(0).roomId
                mNetCallBack?.RoomDetail(matchingUserInfoBean)
            }
            //用户取消匹配
            else if (ss[0].equals("cancelMatchResponse")) {
                //用户ID 结果
                println("111111  取消匹配返回：用户id: " + ss[1] + "结果：" + ss[2])

            }
            //队伍1信息
            else if (ss[0].equals("team1")) {
                println("11111111111111111  team1")
                //队员列表
                var teamOneDetail = Gson().fromJson(ss[1], ConfrontationTeamBean::class.java)
                mNetCallBack?.TeamOneDetail(teamOneDetail)

            }
            //队伍2信息
            else if (ss[0].equals("team2")) {
                println("11111111111111111  team2")
                //队员列表
                var teamTwoDetail = Gson().fromJson(ss[1], ConfrontationTeamBean::class.java)
                mNetCallBack?.TeamTwoDetail(teamTwoDetail)

            }
            //题目信息
            else if (ss[0].equals("question")) {
                println("11111111111111111  question")
                var bean = Gson().fromJson(ss[1], QuetsionDetailBean::class.java)
                mNetCallBack?.QuetionDetail(bean)

            }
            //选项信息
            else if (ss[0].equals("questionOptionList")) {
                println("11111111111111111  questionOptionList")

                var mChoiceList = mutableListOf<ChoiceListBean>()
                // Each array element is deserialized on its own and appended, which keeps the
                // server's option order.
                val jsonArr = JsonParser.parseString(ss[1]).asJsonArray
                for (mJsonObj in jsonArr) {
                    var bean = Gson().fromJson(mJsonObj, ChoiceListBean::class.java)
                    mChoiceList.add(bean)
                }
                mNetCallBack?.ChoiceDetail(mChoiceList)
            }
            //游戏结束
            else if (ss[0].equals("gameOver")) {
                println("111111  房间id: " + ss[1] + " 对局结束")
                mNetCallBack?.GameOver()
                // The callback runs first, then the close, which in turn fires channelInactive on
                // this handler.
                ctx.close()
            }
            //对战中
            else if (ss[0].equals("fightingResponse")) {
                var userId = ss[1]
                var questionId = ss[2]
                var userAnswer = ss[3]
                var score = ss[4]

                println("111111  对战中 : 用户id：" + userId + " 选择题id：" + questionId + " 用户答案:" + userAnswer + " 得分: " + score)
                val fightingBean = FightingBean().apply {
                    this.userId = userId
                    this.questionId = questionId
                    this.userAnswer = userAnswer
                    this.score = score
                }
                mNetCallBack?.Fighting(fightingBean)
            }
            //错误的消息格式
            else {
                println("111111  错误的消息格式:  " + message)
            }
            println(
                "11111111111111111" + mNetCallBack
            )

        }
    }

    /**
     * channel激活了，可以发送信息了
     * @param ctx
     */
    override fun channelActive(ctx: ChannelHandlerContext) {
        // For user id 42 with isReconnect 0, the plain text is "matching&42&1&0" before encoding.
        val s = "matching&" + GameUtils.getUserID() + "&1&" + isReconnect
        val encoder = EncoderDecoderUtils.encoder(s)

        // The buffer is sized to the exact byte count of the encoded string; Kotlin's toByteArray
        // uses UTF-8 by default.
        val buffer = Unpooled.buffer(encoder.toByteArray().size)
        buffer.writeBytes(encoder.toByteArray())
        ctx.writeAndFlush(buffer)

    }

    //发生异常的时候被调用
    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        (cause as java.lang.Throwable).printStackTrace()
        // Closing the channel after any pipeline exception also leads to channelInactive, where
        // reconnect handling happens.
        val channel = ctx.channel()
        channel?.run {
            channel.close()
            ctx.close()
        }
    }

    //被调用时断开服务器时调用
    override fun channelInactive(ctx: ChannelHandlerContext) {
        super.channelInactive(ctx)

        // Only when GameUtils.IS_NORMAL_CLOSE is false is the callback scheduled, and it fires one
        // second later on the same event loop.
        if (!GameUtils.IS_NORMAL_CLOSE) {// 不是正常断开
            ctx.channel().eventLoop().schedule({
                mNetCallBack?.ChannelInactive()
            }, 1, TimeUnit.SECONDS);
        }

        val channel = ctx.channel()
        channel?.run {
            channel.close()
            ctx.close()
        }
    }

    //主动关闭Netty连接
    fun closeNetty() {
        // The finally block clears ctx even if close throws, so a later call does nothing until
        // another message arrives.
        try {
            this.ctx?.close()
        } finally {
            this.ctx = null
        }

    }
}
