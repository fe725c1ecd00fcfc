/*
 * Declares the callbacks through which NettyClientHandler hands parsed server messages to the game
 * screen: one method per message type, given the bean or list built from that message, plus
 * ChannelInactive, which is signalled one second after an abnormal disconnect.
 */
package com.zaltavan.ssydt.app.game.netty.call

import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean

/**
 * Every call comes from NettyClientHandler on the channel's Netty event loop thread, so
 * implementations that touch UI must switch threads themselves.
 */
interface NettyCallBack {
    //匹配到了
    fun RoomDetail(matchingUserInfoBean: MatchingUserInfoBean)

    //队伍1信息
    fun TeamOneDetail(mConfrontationTeamBean: ConfrontationTeamBean)

    //队伍2信息
    fun TeamTwoDetail(mConfrontationTeamBean: ConfrontationTeamBean)

    //题目信息
    fun QuetionDetail(mQuetsionDetailBean: QuetsionDetailBean)

    //答案信息
    fun ChoiceDetail(mChoiceList: List<ChoiceListBean>)

    //游戏结束
    fun GameOver()

    // Netty重连
    fun ChannelInactive()

    //用户准备状态
    fun GameReadyUser(readyUserBean: ReadyUserBean)

    //对战中
    fun Fighting(mFightingBean: FightingBean)
}
