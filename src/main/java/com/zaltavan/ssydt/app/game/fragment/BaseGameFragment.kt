/*
 * Base for the game fragments. It inflates the layout that bindLayout names, then after the
 * activity is created it runs init followed by getData. It also offers an error overlay built over
 * a given view. Tapping that overlay either calls the caller's listener or retries with getData,
 * and then hides the overlay.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.f1reking.library.statuslayout.StatusClickListener
import com.f1reking.library.statuslayout.StatusLayout

import me.yokeyword.fragmentation.SupportFragment

abstract class BaseGameFragment : SupportFragment() {
    /**
     * Built on the first initStatusLayout call and reused afterwards; while it is null, hideError
     * does nothing.
     */
    private var mStatusLayout: StatusLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(bindLayout(), container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // init runs first so subclasses can wire their views before any data is loaded.
        init()
        getData()
    }


    abstract fun init()
    abstract fun getData()
    abstract fun bindLayout(): Int

    interface OnTouchError {
        fun touch()
    }

    fun initStatusLayout(v: View?, listener: OnTouchError?) {
        if (v == null)
            return
        // The builder runs only once, so the listener passed on the first call stays in effect and
        // listeners passed later are ignored.
        if (mStatusLayout == null) {
            mStatusLayout = StatusLayout.Builder(v)
                .setOnErrorTextColor(Color.parseColor("#999999"))
                .setOnErrorClickTextColor(Color.parseColor("#999999"))
                .setOnStatusClickListener(object : StatusClickListener {
                    override fun onErrorClick(view: View) {
                        if (listener != null) {
                            listener.touch()
                        } else {
                            getData()
                        }
                        // The overlay is hidden as soon as the retry starts, not when it finishes.
                        hideError()
                    }

                    override fun onEmptyClick(view: View) {

                    }

                }).build()
        }
        mStatusLayout!!.showErrorLayout()
    }

    fun initStatusLayout(v: View?) {
        if (v != null) {
            initStatusLayout(v, null)
        }
    }

    fun hideError() {
        if (mStatusLayout != null) {
            mStatusLayout?.showContentLayout()
        }
    }

}
