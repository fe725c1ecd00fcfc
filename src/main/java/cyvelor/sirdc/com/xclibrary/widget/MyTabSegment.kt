/*
 * Builds a horizontal row of equal-width tabs from a list of titles and tracks which one is
 * selected. setData must run first, because it fills two lists (indicator views and title views)
 * that setSelected walks by the same index. Tapping a tab reports its index to the listener, then
 * shows only that tab's indicator and darkens its title while greying the rest.
 */
package cyvelor.sirdc.com.xclibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cyvelor.sirdc.com.xclibrary.R

class MyTabSegment(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        orientation = HORIZONTAL
    }

    private val mViewS = mutableListOf<View>()
    private val mTextViewS = mutableListOf<TextView>()

    fun setData(mData: List<String>) {

        for ((index, value) in mData.withIndex()) {
            val mView = LayoutInflater.from(context).inflate(R.layout.item_my_tab_segment_view, null)
            // Width 0 with weight 1 splits the row evenly among the tabs; -1 is MATCH_PARENT
            // height.
            mView.layoutParams = LinearLayout.LayoutParams(0, -1).apply {
                weight = 1f
            }

            val mTvTitle = mView.findViewById<TextView>(R.id.tvTitle)
            mTvTitle.text = value

            val mLayout = mView.findViewById<View>(R.id.layout)
            val mIndicator = mView.findViewById<View>(R.id.indicator)

            mViewS.add(mIndicator)
            mTextViewS.add(mTvTitle)

            // The lambda keeps this loop's index, and the listener runs before the selection
            // changes: tapping the third tab calls tab(2), then setSelected(2).
            mLayout.setOnClickListener {
                mOnTabClick?.tab(index)
                setSelected(index)
            }
            addView(mView)
        }
        mViewS[0].visibility = VISIBLE
    }

    fun setSelected(position: Int) {
        for ((index, value) in mViewS.withIndex()) {
            value.visibility = if (position == index) {
                VISIBLE
            } else {
                GONE
            }
            mTextViewS[index].setTextColor(Color.parseColor(if (position == index) {
                "#272727"
            } else {
                "#9A9A9A"
            }))
        }
    }

    /**
     * Stays null until addOnTabClick is called; taps still change the selection without it.
     */
    private var mOnTabClick: OnTabClick? = null

    fun addOnTabClick(mOnTabClick: OnTabClick) {
        this.mOnTabClick = mOnTabClick
    }

    interface OnTabClick {
        fun tab(position: Int)
    }
}
