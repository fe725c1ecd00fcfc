/*
 * Shows a user avatar inside a frame image. The view inflates include_game_user_header_common
 * once, holds its two ImageViews, and setUserHeader fills them.
 */
package com.zaltavan.ssydt.app.game.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.common.image.ImageUtil
import com.zaltavan.ssydt.R

/**
 * Describe:用户头像自定义控件
 */
class UserCommonView : FrameLayout {
    var iv_user_title: ImageView? = null
    var iv_user_header: ImageView? = null

    /**
     * Runs after the superclass constructor on every constructor path, so context is already set
     * when the layout is inflated.
     */
    init {
        var view=View.inflate(context, R.layout.include_game_user_header_common,null)
        iv_user_title=view.findViewById(R.id.iv_user_title)
        iv_user_header=view.findViewById(R.id.iv_user_header)
        addView(view)
    }

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    )

    fun setUserHeader(headImg:String?,frameImg:String?){
        // A null or empty head URL skips loading, so the avatar view keeps what it already shows;
        // the frame is loaded on every call, with game_frame_default passed as its default image.
        if(!TextUtils.isEmpty(headImg)){
            ImageUtil.loadImage(headImg, iv_user_header)
        }
        ImageUtil.loadImage(frameImg,iv_user_title,R.mipmap.game_frame_default)
    }
}
