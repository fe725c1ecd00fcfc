package com.zaltavan.ssydt.app.mine.collection.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.common.qmui.QMUITabSegment
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.mine.view.fragment.MineFavoNewsFragment
import com.zaltavan.ssydt.app.mine.view.fragment.MineFavoQuestionsQuestionFragment

import kotlinx.android.synthetic.main.fragment_collection.*

import me.jessyan.art.utils.ArtUtils

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JFragment
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter
import cyvelor.sirdc.com.xclibrary.collection.mvp.presenter.XCCollectionPresenter

/**
 * One page of the collection screen. Its "xc_type" argument picks the question sub-tabs (0) or the
 * single article list (anything else).
 */
class CollectionFragment : JFragment<XCCollectionPresenter>() {
    companion object {
        fun newInstance(current: Int): CollectionFragment {
            return CollectionFragment().apply {
                arguments = Bundle().apply {
                    putInt("xc_type", current)
                }
            }
        }
    }

    /**
     * This is null when no arguments were set. Null fails both checks below, so the article list
     * is built with its tab strip still showing.
     */
    private fun getCurrent() = arguments?.getInt("xc_type")

    override fun init(savedInstanceState: Bundle?) {

        tabCollection.mode = 0
        tabCollection.setDefaultSelectedColor(Color.parseColor("#FF333333"))
        tabCollection.setDefaultNormalColor(Color.parseColor("#FF666666"))
        tabCollection.setIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.tab_news_indicator_selected))

        val fragments: MutableList<Fragment> = ArrayList()
        // The tab titles and the fragments must be added in the same order, because the pager
        // pairs them by position.
        if (getCurrent() == 0) {
            tabCollection.addTab(QMUITabSegment.Tab("每月时政", true))
            tabCollection.addTab(QMUITabSegment.Tab("重要讲话", true))
            tabCollection.addTab(QMUITabSegment.Tab("领导讲话", true))
            fragments.add(MineFavoQuestionsQuestionFragment.newInstance("1", ""))
            fragments.add(MineFavoQuestionsQuestionFragment.newInstance("20", ""))
            fragments.add(MineFavoQuestionsQuestionFragment.newInstance("21", ""))
        } else {
            fragments.add(MineFavoNewsFragment.newInstance())
        }

        val vpAdapter = VPAdapter(childFragmentManager, fragments)
        vpCollection?.apply {
            adapter = vpAdapter
        }
        // Every child page stays alive, so switching sub-tabs keeps each list's state.
        vpCollection?.offscreenPageLimit = fragments.size

        tabCollection.setupWithViewPager(vpCollection, false)

        // The article type has only one page, so its tab strip is hidden after setup.
        if (getCurrent() == 1) {
            tabCollection.visibility = View.GONE
        }
    }


    override fun getData() {
    }

    override fun obtainPresenter(): XCCollectionPresenter {
        return XCCollectionPresenter(ArtUtils.obtainAppComponentFromContext(activity))
    }

    override fun initView(): Int {
        return R.layout.fragment_collection
    }


}
