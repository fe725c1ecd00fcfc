/*
 * Binds one player row of a match report: the avatar with its frame, the score, and an MVP badge
 * for a player whose mvpStatus is 1. gameResult is fixed at construction and chooses between the
 * two badge images, using the alternate one when it equals 2.
 */
package com.zaltavan.ssydt.app.game.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.FightReportBean
import com.zaltavan.ssydt.app.game.widget.UserCommonView

class GameReportAdapter( private var gameResult:Int,layoutId: Int, data: List<FightReportBean.TeamListBean.UserListBean>) : BaseQuickAdapter<FightReportBean.TeamListBean.UserListBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder?, item: FightReportBean.TeamListBean.UserListBean?) {
        val userCommonView = helper?.getView<UserCommonView>(R.id.ll_user)
        userCommonView?.setUserHeader(item?.userImg,item?.frameImg)
        helper?.setText(R.id.tv_score,"${item?.score!!}")
        // Rows whose mvpStatus is not 1 leave the badge image untouched.
        when{
            item?.mvpStatus==1 ->{
                if(gameResult==2){
                    helper?.setImageResource(R.id.iv_mvp_logo,R.mipmap.game_smvp_logo2)
                }else{
                    helper?.setImageResource(R.id.iv_mvp_logo,R.mipmap.game_mvp_logo2)
                }
            }
        }
    }
}
