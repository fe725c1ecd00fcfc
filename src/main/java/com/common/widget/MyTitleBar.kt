/*
 * Title bar view that inflates a fixed layout into itself and configures it from XML attributes: a
 * back icon that finishes the hosting Activity, a title, and optional right text and right icon.
 * The init block reads every attribute into fields first, then initView applies them to the
 * inflated children. The getters hand out those children so callers can change text or attach
 * listeners later.
 */
package com.common.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.common.R

import kotlinx.android.synthetic.main.layout_title_bar.view.*

class MyTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Filled once from attributes in init and read only by initView; later changes through
    // setTitle or the getters do not update them.
    private var isShowBack = true
    private var backRes = 0
    private var titleText: String? = null
    private var mTitleTextColor = 0
    private var rightText: String? = null
    private var rightTextColor = 0
    private var rightRes = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MyTitleBar)
        isShowBack = array.getBoolean(R.styleable.MyTitleBar_isShowBack, true)
        backRes = array.getResourceId(R.styleable.MyTitleBar_backRes, R.mipmap.icon_title_arrow_left_black)
        titleText = array.getString(R.styleable.MyTitleBar_titleText)
        mTitleTextColor = array.getColor(R.styleable.MyTitleBar_titleColor, ContextCompat.getColor(context, R.color.colorTextPrimary))
        rightText = array.getString(R.styleable.MyTitleBar_rightText)
        rightTextColor = array.getColor(R.styleable.MyTitleBar_rightTextColor, ContextCompat.getColor(context, R.color.colorTextPrimary))
        // 0 means no right icon, and initView then leaves mIvRight as the layout defines it.
        rightRes = array.getResourceId(R.styleable.MyTitleBar_rightRes, 0)
        initView()
        array.recycle()//回收
    }

    private fun initView() {
        // Attaches the layout's children to this view, so mIvBack and the others resolve only
        // after this call.
        View.inflate(context, R.layout.layout_title_bar, this)

        mIvBack.visibility = if (isShowBack) View.VISIBLE else View.GONE
        mIvBack.setImageResource(backRes)
        mIvBack.setOnClickListener {
            // A context that is not itself an Activity, such as a wrapper around one, makes the
            // click do nothing.
            if (context is Activity) {
                (context as Activity).finish()
            }
        }
        titleText?.let {
            mTvTitle.text = it
            mTvTitle.setTextColor(mTitleTextColor)
        }
        rightText?.let {
            mTvRight.text = it
            mTvRight.setTextColor(rightTextColor)
            mTvRight.visibility = View.VISIBLE
        }
        if (rightRes != 0) {
            mIvRight.setImageResource(rightRes)
            mIvRight.visibility = View.VISIBLE
        }
    }

    fun setTitle(title: String) {
        mTvTitle.text = title
    }

    fun getLeftView(): ImageView {
        return mIvBack
    }

    fun getRightView(): TextView {
        return mTvRight
    }

    fun getRightText(): String {
        return mTvRight.text.toString()
    }

    fun getRightImageView(): ImageView {
        return mIvRight
    }

}
