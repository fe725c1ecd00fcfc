/*
 * Shows a ranking screen: a list of ranked users and a header row for the current user. When the
 * enter animation ends, two requests go to GameController with the value from
 * GameUtils.getYearAndMonth() and this fragment as the GameCallBack.Rank callback. getRanks fills
 * the list adapter and getUserRank fills the header. Every view is looked up through requireView,
 * so callbacks must arrive while the fragment's view exists or requireView throws
 * IllegalStateException.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.common.common.UserDataUtil
import com.common.image.ImageUtil
import com.common.widget.TextBoldView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.GameRankAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.model.UserRankBean
import com.zaltavan.ssydt.app.game.widget.GameUtils
import com.zaltavan.ssydt.utils.ViewUtil
import com.makeramen.roundedimageview.RoundedImageView

class GameRankFragment : BaseGameFragment(), GameCallBack.Rank {
    override fun fialed(type: Int) {

    }

    var mGameController = GameController()

    companion object {
        fun newInstance() = GameRankFragment()
    }

    override fun bindLayout(): Int= R.layout.fragment_game_rank

    override fun getData() {

    }

    /**
     * Created with the fragment and attached to rv_user_rank in init, so getRanks only has to swap
     * its data.
     */
    var mAdapter = GameRankAdapter()
    override fun init() {

        requireView().findViewById<ImageView>(R.id.iv_go_back).setOnClickListener { _mActivity.onBackPressed() }

        ViewUtil.setRecycler(_mActivity, requireView().findViewById<RecyclerView>(R.id.rv_user_rank))
        requireView().findViewById<RecyclerView>(R.id.rv_user_rank).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }

        // The header avatar opens the detail screen for GameUtils.getUserID(), whatever rank data
        // fills the header.
        requireView().findViewById<RoundedImageView>(R.id.iv_user_header_1).setOnClickListener {
            start(UserRankDetailFragment.newInstance(GameUtils.getUserID()))
        }
    }


    override fun getRanks(data : List<UserRankBean>) {
        mAdapter.setNewData(data)
    }

    override fun getUserRank(data:UserRankBean) {
        // An empty or null userId means the user has no rank entry, so the else branch falls back
        // to the locally stored profile.
        if(!TextUtils.isEmpty(data.userId)){
            requireView().findViewById<TextView>(R.id.tv_rank_userName_1)?.text = data.userName
            // The title is levelName directly followed by numToRome(levelCount), with no
            // separator.
            requireView().findViewById<TextView>(R.id.tv_rank_title_1)?.text = "${data.levelName}${GameUtils.numToRome(data.levelCount)}"
            requireView().findViewById<TextView>(R.id.tv_rank_star_1)?.text = "×${data.starCount}"
            requireView().findViewById<TextBoldView>(R.id.tv_user_rank_1)?.text = data.rank.toString()
            requireView().findViewById<RoundedImageView>(R.id.iv_user_header_1)?.let {
                ImageUtil.loadImage(data.userImg, it)
            }
        } else {
            // Not ranked yet: show the local user's own profile
            val userInfo = UserDataUtil.getUserInfo()
            requireView().findViewById<RoundedImageView>(R.id.iv_user_header_1)?.let {
                ImageUtil.loadImage(userInfo.imageUrl, it)
            }
            requireView().findViewById<TextView>(R.id.tv_rank_userName_1)?.text = userInfo.nickname
            requireView().findViewById<TextBoldView>(R.id.tv_user_rank_1)?.text = "暂未上榜"
            requireView().findViewById<TextView>(R.id.tv_rank_title_1)?.text = "暂无段位"
        }
    }


    /**
     * Requests start only after the enter animation, so the views from init already exist when
     * results come back.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        val yearAndMonth = GameUtils.getYearAndMonth()
        mGameController.getRanks(yearAndMonth, this)
        mGameController.getUserRank(GameUtils.getYearAndMonth(), this)
    }
}
