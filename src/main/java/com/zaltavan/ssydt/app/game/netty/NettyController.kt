/*
 * Base NettyCallBack that handles every event as a no-op, so a caller can subclass it, as
 * GameRankDetailFragment does anonymously, and override only the events it needs.
 */
package com.zaltavan.ssydt.app.game.netty

import com.zaltavan.ssydt.app.game.model.ChoiceListBean
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean
import com.zaltavan.ssydt.app.game.model.FightingBean
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.netty.call.NettyCallBack

/**
 * Open so it can be subclassed; a subclass that overrides nothing ignores all server events,
 * including channel loss.
 */
open class NettyController : NettyCallBack {

    override fun RoomDetail(matchingUserInfoBean: MatchingUserInfoBean) {
    }

    override fun GameReadyUser(readyUserBean: ReadyUserBean) {

    }

    override fun GameOver() {

    }

    override fun ChannelInactive() {

    }

    override fun Fighting(mFightingBean: FightingBean) {

    }

    override fun ChoiceDetail(mChoiceList: List<ChoiceListBean>) {

    }

    override fun QuetionDetail(mQuetsionDetailBean: QuetsionDetailBean) {
    }

    override fun TeamTwoDetail(mConfrontationTeamBean: ConfrontationTeamBean) {
    }

    override fun TeamOneDetail(mConfrontationTeamBean: ConfrontationTeamBean) {

    }

}
