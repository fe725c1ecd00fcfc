/*
 * Shows the players' avatars beside the answer options during a fight, in four rows of three slots
 * taken from a left or right layout chosen in XML. setUserHeaderData loads up to three avatar
 * bitmaps asynchronously into userBitmap. setUserAnswer copies one of them into the first free
 * slot of the chosen answer's row. cleanUserHeader empties every slot but keeps the bitmaps for
 * reuse.
 */
package com.zaltavan.ssydt.app.game.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.zaltavan.ssydt.R

/**
 * Describe:对战界面 - 玩家答题头像
 */
class UserFightHeaderView : LinearLayout {
    var isLeft: Boolean? = null
    var mView: View? = null
    /**
     * Holds 12 slots after init, three per row: row 0 at indexes 0–2, row 1 at 3–5, row 2 at 6–8
     * and row 3 at 9–11.
     */
    var userHeadList: MutableList<ImageView> = ArrayList()
    /**
     * Avatar bitmaps by player index 0 to 2; null means not loaded yet.
     */
    var userBitmap = arrayOf<Bitmap?>(null, null, null)

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : this(mContext, attrs, 0)

    constructor(mContext: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        init(mContext, attrs)
    }

    fun init(mContext: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        val array = mContext.obtainStyledAttributes(attrs, R.styleable.UserFightHeaderView)
        isLeft = array.getBoolean(0, false)
        array.recycle()
        userHeadList.clear()
        // 0..3 is inclusive, so four rows are added.
        for (i in 0..3) {
            if (isLeft!!) {
                mView = LayoutInflater.from(mContext)
                    .inflate(R.layout.game_fighting_user_answer_left, null)
            } else {
                mView = LayoutInflater.from(mContext)
                    .inflate(R.layout.game_fighting_user_answer_right, null)
            }
            var ivHeader1 = mView?.findViewById<ImageView>(R.id.iv_user_fight_header_1)
            var ivHeader2= mView?.findViewById<ImageView>(R.id.iv_user_fight_header_2)
            var ivHeader3= mView?.findViewById<ImageView>(R.id.iv_user_fight_header_3)

            userHeadList.add(ivHeader1!!)
            userHeadList.add(ivHeader2!!)
            userHeadList.add(ivHeader3!!)
            addView(mView)
        }

    }

    fun setUserHeaderData(userHeadList: ArrayList<String>){
        var index = 0;
        userHeadList.forEach {
            // The loop index is copied so the later callback writes to the slot belonging to this
            // URL.
            val mindex = index
            // Only the first three URLs are used, and a slot that already holds a bitmap is not
            // reloaded.
            if(userBitmap.size > index && userBitmap[index] == null) {
                Glide.with(context).load(it).asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap?,
                        glideAnimation: GlideAnimation<in Bitmap>?
                    ) {
                        if(resource != null){
                            userBitmap[mindex] = resource
                        }
                    }
                })
            }
            index ++
        }
    }

    fun cleanUserHeader() {
        for (view in userHeadList) {
            view.setImageDrawable(null)
        }
    }

    /**
     * Example: userAnswer 2 starts at slot 6. If slot 6 is filled and slot 7 is empty, the user's
     * bitmap goes into slot 7; if slots 6 to 8 are all filled, nothing changes. An answer outside
     * 1 to 3 uses row 0.
     */
    fun setUserAnswer(userAnswer: Int,user: Int) {
        var index = 0
        when (userAnswer) {
            1 -> {
                index = 3
            }
            2 -> {
                index = 6
            }
            3 -> {
                index = 9
            }
        }
        if ( userBitmap.size == 0 || userHeadList.size < 12) {
            return
        }
        for (i in index..index + 2) {
            //当前位置已经有头像了
            if (userHeadList[i].getDrawable() != null) {
                if (i == index + 2) {
                    return
                }
                continue
            } else {
                // A user index of 3 or more leaves the slot empty.
                if(user < userBitmap.size) {
                    userHeadList[i].setImageBitmap(userBitmap[user])
                }
                return
            }
        }
    }
}
