/*
 * Full-screen, portrait-only activity that hosts GameHomeFragment in fl_container through the
 * Fragmentation library, with slide animations on entry, on exit and between fragments. Callers
 * start it through launch. onCreate sets up the window before the content, and
 * onWindowFocusChanged keeps the system bars hidden.
 */
package com.zaltavan.ssydt.app.game

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.fragment.GameHomeFragment
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

class GameMainActivity : SupportActivity() {

    override fun onResume() {
        super.onResume()
        // Set on every resume, not only at creation, so portrait is requested again whenever the
        // activity returns to the front.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, GameMainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.out_to_right, 0)
        super.onCreate(savedInstanceState)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Window features must be requested before setContentView, so this line cannot move below
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_game_main)

        // After recreation the saved fragment is restored, so the root is loaded only when none
        // exists; this keeps a second copy from being stacked.
        if (findFragment(GameHomeFragment::class.java) == null) {
            loadRootFragment(R.id.fl_container, GameHomeFragment.newInstance())

        }

    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.out_to_left)
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive flags are applied again each time the window regains focus, hiding the status
        // and navigation bars again.
        if (hasFocus) {
            val decorView = window.decorView
            decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }


    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }
}
