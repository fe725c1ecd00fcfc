/*
 * Shows a season star rating as a horizontal row of stars. Each setData call clears the row and
 * rebuilds it from the game_season_star layout. A rating of up to five shows that many separate
 * yellow stars, and a higher rating shows a single star followed by a "× N" count. The img_small
 * flag is read once from XML during construction and chooses which of the two star ImageViews in
 * each item is shown.
 */
package com.zaltavan.ssydt.app.game.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zaltavan.ssydt.R

/**
 * Describe:赛季星级评级
 */
class SeasonStarView : LinearLayout {
    var mContext: Context? = null
    /**
     * Read from index 0 of the SeasonStarView styleable. True selects ivStar2 in each inflated
     * item and false selects ivStar.
     */
    var img_small: Boolean = false

    constructor(mContext: Context) : this(mContext, null)

    constructor(mContext: Context, attrs: AttributeSet?) : super(mContext, attrs, 0) {
        setup(mContext, attrs)
    }

    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        setup(mContext, attrs)
    }

    private fun setup(mContext: Context, attrs: AttributeSet?) {
        this.mContext = mContext
        orientation = HORIZONTAL
        val array = mContext.obtainStyledAttributes(attrs, R.styleable.SeasonStarView)
        img_small = array.getBoolean(0, false)
        // The TypedArray is recycled once the flag has been read, as Android requires.
        array.recycle()
    }

    /**
     * Example: 3 gives three yellow stars and 8 gives one star with the text "× 8". Zero or a
     * negative number leaves the row empty, since 1..starNum then holds no values.
     */
    fun setData(starNum: Int) {
        if (starNum > 5) {
            removeAllViews()
            var itemView = LayoutInflater.from(mContext).inflate(R.layout.game_season_star, null)
            val imageView = if (img_small) {
                itemView.findViewById<ImageView>(R.id.ivStar2)
            } else {
                itemView.findViewById<ImageView>(R.id.ivStar)
            }
            // Only the chosen ImageView is made visible; the other star view in the item keeps
            // whatever the layout gives it.
            imageView.setVisibility(View.VISIBLE)
            imageView.setImageResource(R.mipmap.game_season_star_yellow)

            var textView = itemView.findViewById<TextView>(R.id.tvStar)
            textView.setVisibility(View.VISIBLE)
            textView.text = "× $starNum"
            addView(itemView)
        } else {
            removeAllViews()
            for (i in 1..starNum) {
                var itemView = LayoutInflater.from(mContext).inflate(R.layout.game_season_star, null)
                val imageView = if (img_small) {
                    itemView.findViewById<ImageView>(R.id.ivStar2)
                } else {
                    itemView.findViewById<ImageView>(R.id.ivStar)
                }
                if (i <= starNum) {
                    imageView.setImageResource(R.mipmap.game_season_star_yellow)
                } else {
                    imageView.setImageResource(R.mipmap.game_season_star_gray)
                }
                imageView.setVisibility(View.VISIBLE)
                addView(itemView)
            }
        }
    }
}
