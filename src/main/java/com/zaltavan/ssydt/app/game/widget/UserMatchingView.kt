/*
 * Shows one player's frame, avatar, name and title, taken from any of three bean types: the two
 * team member types of a matching result and a ready-room user. Each constructor path inflates
 * include_game_user_header once. The setDta overloads copy the same four fields into the held
 * views, and cleanData blanks them so the view can show another player.
 */
package com.zaltavan.ssydt.app.game.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.common.image.ImageUtil
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean

/**
 * Describe:用户头像组装显示
 */
class UserMatchingView : FrameLayout {
    var iv_user_title: ImageView? = null
    var iv_user_header: ImageView? = null
    var tv_user_name: TextView? = null
    var tv_user_level: TextView? = null

    constructor(mContext: Context) : this(mContext, null)

    /**
     * The one-argument constructor delegates here, so it too runs init exactly once.
     */
    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs, 0) {
        init()
    }

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * This is an ordinary method, not a Kotlin init block. Calling it again would add a second
     * copy of the layout.
     */
    fun init() {
        var view = LayoutInflater.from(context).inflate(R.layout.include_game_user_header, null)
        iv_user_title = view.findViewById(R.id.iv_user_title)
        iv_user_header = view.findViewById(R.id.iv_user_header)
        tv_user_name = view.findViewById(R.id.tv_user_name)
        tv_user_level = view.findViewById(R.id.tv_user_level)
        addView(view)
    }

    /**
     * Frame and avatar load through ImageUtil with game_frame_default and icon_mine_header passed
     * as default images. The name and title are set directly, with userTitle shown in the level
     * text view.
     */
    fun setDta(mTeam1UserDTOBean: MatchingUserInfoBean.Team1UserDTOBean) {
        iv_user_title?.let {
            ImageUtil.loadImage(mTeam1UserDTOBean.frameImg,it, R.mipmap.game_frame_default)
        }
        iv_user_header?.let {
            ImageUtil.loadImage(mTeam1UserDTOBean.userImg,it, R.mipmap.icon_mine_header)
        }
        tv_user_name?.text=mTeam1UserDTOBean.userName
        tv_user_level?.text=mTeam1UserDTOBean.userTitle
    }

    fun setDta(mTeam2UserDTOBean: MatchingUserInfoBean.Team2UserDTOBean) {
        iv_user_title?.let {
            ImageUtil.loadImage(mTeam2UserDTOBean.frameImg,it, R.mipmap.game_frame_default)
        }
        iv_user_header?.let {
            ImageUtil.loadImage(mTeam2UserDTOBean.userImg,it, R.mipmap.icon_mine_header)
        }
        tv_user_name?.text=mTeam2UserDTOBean.userName
        tv_user_level?.text=mTeam2UserDTOBean.userTitle
    }

    fun setDta(readyUserBean: ReadyUserBean) {
        iv_user_title?.let {
            ImageUtil.loadImage(readyUserBean.frameImg,it, R.mipmap.game_frame_default)
        }
        iv_user_header?.let {
            ImageUtil.loadImage(readyUserBean.userImg,it, R.mipmap.icon_mine_header)
        }
        tv_user_name?.text=readyUserBean.userName
        tv_user_level?.text=readyUserBean.userTitle
    }

    /**
     * Clears images and text so no earlier player's details stay on screen before the next setDta.
     */
    fun cleanData(){
        iv_user_title?.setImageDrawable(null)
        iv_user_header?.setImageDrawable(null)
        tv_user_name?.text=""
        tv_user_level?.text=""
    }
}
