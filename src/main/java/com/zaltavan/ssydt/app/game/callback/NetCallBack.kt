package com.zaltavan.ssydt.app.game.callback

import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean

/**
 * Events from the battle socket are delivered here. channelInactive covers dropped connections,
 * separate from GameOver.
 */
interface NetCallBack {

    //通知对战双方用户准备好
    fun GameReadyUser(readyUserBean: ReadyUserBean)

    //对战双方用户初始信息及双方用户选人
    fun GameReady(matchingUserInfoBean: MatchingUserInfoBean)

    //游戏结束
    fun GameOver()

    //返回用户对战信息
    fun fighting(mFightingBean: FightingBean)

    //返回棋盘中选项的详情
    fun choiceDetail(mChoiceList: List<ChoiceListBean>)

    //返回入侵队伍的详情
    fun teamOneDetail(mConfrontationTeamBean: ConfrontationTeamBean)

    //返回守擂队伍的详情
    fun teamTwoDetail(mConfrontationTeamBean: ConfrontationTeamBean)

    //返回题目的详情
    fun quetionDetail(mQuetsionDetailBean: QuetsionDetailBean)

    //异常断开连接情况
    fun channelInactive()
}
