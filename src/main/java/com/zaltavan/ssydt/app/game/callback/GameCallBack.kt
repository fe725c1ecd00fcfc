/*
 * Groups the listener interfaces that game screens implement to receive parsed server data, one
 * nested interface per feature. Each success method hands over its model. Most groups report
 * errors through fialed with an Int code, MyGoods and SeasonOver declare no failure method, and
 * FightReport and Season use failure calls without arguments.
 */
package com.zaltavan.ssydt.app.game.callback

import com.common.http.retrofit.HttpResult
import com.zaltavan.ssydt.app.game.model.FightReportBean
import com.zaltavan.ssydt.app.game.model.MyGoodsBean
import com.zaltavan.ssydt.app.game.model.RecordListBean
import com.zaltavan.ssydt.app.game.model.SeasonBean
import com.zaltavan.ssydt.app.game.model.SeasonOverBean
import com.zaltavan.ssydt.app.game.model.ShopBean
import com.zaltavan.ssydt.app.game.model.SignInBean
import com.zaltavan.ssydt.app.game.model.UserRankBean
import com.zaltavan.ssydt.app.game.model.UserRecordBean
import com.zaltavan.ssydt.app.game.model.api.RankInfoBean
import com.zaltavan.ssydt.app.mine.model.GoldPayJewelEntity

interface GameCallBack {
    interface SignInState {
        //签到状态
        fun SignInState(data: SignInBean)

        //已签到,点击补签
        fun doCard()

        //失败
        fun fialed(type: Int)
    }

    interface DiamondsList {
        //充值钻石
        fun getJewelsList(data: List<GoldPayJewelEntity>)

        /**
         * The Int passed to fialed is a code chosen by the caller; this interface gives it no
         * fixed meaning.
         */
        fun fialed(type: Int)
    }

    interface Shop {
        //获得商城头像列表
        fun getShopFrame(data: List<ShopBean>)

        //获得商城称号列表
        fun getShopTitle(data: List<ShopBean>)

        fun fialed(type: Int)
    }

    interface RankDetail {
        //赛季列表
        fun getSeasons(data: List<SeasonBean>)

        //赛季详情列表
        fun getRankDetailList(data: List<RecordListBean>)

        //赛季详情
        fun getRankDetail(data: UserRecordBean)

        fun fialed(type: Int)
    }

    interface Rank {
        //排行榜列表
        fun getRanks(data: List<UserRankBean>)

        //排行榜我的排名
        fun getUserRank(data: UserRankBean)

        fun fialed(type: Int)
    }

    interface MyGoods {
        //我的商品
        fun getMyGoods(data: List<MyGoodsBean>)
    }

    interface SeasonOver {
        //赛季结束 奖励
        fun getRankAwards(data: List<SeasonOverBean>)
    }

    interface FightReport {
        //对战报表
        fun getFightReport(mFightReportBean: FightReportBean)

        /**
         * Carries no code, so an implementer cannot tell kinds of failure apart.
         */
        fun getFightReportFialed()
    }

    interface Season {
        //返回当前赛季
        fun getRankInfoSuccess(mRankInfoBean: RankInfoBean)

        //返回排名和推荐人数
        fun getUpHold(mHttpResult: HttpResult<Any>)

        //获取当前赛季/推荐人数和是否补偿信息失败
        fun getRankInfoFailed()
    }
}
