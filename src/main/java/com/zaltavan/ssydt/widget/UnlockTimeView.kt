/*
 * A frame layout that counts down a given number of milliseconds and shows the remaining hours,
 * minutes and seconds in three inflated text fields. It calls an OnFinishListener when the count
 * ends. onStart cancels any running timer before making a new one. The inner timer reads mTime
 * when it is built, so mTime must be set first. onDestroy cancels the timer and drops it.
 */
package com.zaltavan.ssydt.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.zaltavan.ssydt.R

class UnlockTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var tvHour: TextView? = null
    private var tvMinute: TextView? = null
    private var tvSecond: TextView? = null
    private var mTime: Long = 0
    private var mCountDownTimer: MyCountDownTimer? = null
    private var mListener: OnFinishListener? = null

    init {
        // Inflating with a null parent ignores the root layout attributes of the XML, and addView
        // then applies default layout params.
        val mView = LayoutInflater.from(context).inflate(R.layout.inclue_unlock_view, null)
        tvHour = mView.findViewById(R.id.tv_hour)
        tvMinute = mView.findViewById(R.id.tv_minute)
        tvSecond = mView.findViewById(R.id.tv_second)
        addView(mView)
    }

    fun onStart(time: Long) {
        mCountDownTimer?.cancel()
        mTime = time
        // A zero or negative time still cancels the old timer but leaves the fields unchanged and
        // never calls the finish listener.
        if (time <= 0) return
        // The inner class passes mTime to the CountDownTimer constructor, so it captures the value
        // assigned just above.
        mCountDownTimer = MyCountDownTimer()
        mCountDownTimer?.start()
    }

    // 构造参数，分别是总时长以及计时的时间间隔
    inner class MyCountDownTimer : CountDownTimer(mTime, 1000) {
        // 计时完毕的方法
        override fun onFinish() {
            mListener?.onFinish()
        }

        //计时过程显示
        override fun onTick(millisUntilFinished: Long) {
            //millisUntilFinished 参数意味着还剩下多少时间
            val hours = millisUntilFinished % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
            val minutes = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60)
            val seconds = millisUntilFinished % (1000 * 60) / 1000
            // For 90061000 ms the three values are 1, 1 and 1, shown as 01, 01, 01; hours are
            // taken modulo a day, so the hour field wraps every 24 hours.
            tvHour?.text = forMatString(hours)
            tvMinute?.text = forMatString(minutes)
            tvSecond?.text = forMatString(seconds)
        }
    }

    fun forMatString(i: Long): String {
        // Pads one-digit values with a leading zero, so 7 becomes "07" while 12 and 100 keep their
        // digits.
        return if (i.toString().length == 1) {
            "0$i"
        } else {
            i.toString()
        }
    }

    fun onDestroy() {
        mCountDownTimer?.let {
            it.cancel()
            mCountDownTimer = null
        }
    }

    fun setOnFinishListener(listener: OnFinishListener) {
        mListener = listener
    }

    interface OnFinishListener {
        fun onFinish()
    }
}
