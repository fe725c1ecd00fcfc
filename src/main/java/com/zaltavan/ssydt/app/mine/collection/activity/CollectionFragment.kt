/*
 * Builds the nested tab bar and pager inside one page of the collection screen, choosing its
 * sub-pages from the type that newInstance stores in the arguments. Tabs and fragments are
 * appended in the same order, so tab n lines up with page n. The sub-pages are hosted by the child
 * fragment manager, because this fragment itself sits inside the activity's pager.
 */
package com.zaltavan.ssydt.app.mine.collection.activity

import android.graphics.Color
import android.os.Bundle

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
import cyvelor.sirdc.com.xclibrary.collection.mvp.ui.fragment.XCCollectionFragment
import cyvelor.sirdc.com.xclibrary.collection.mvp.presenter.XCCollectionPresenter

/**
 * One page of the collection screen. Its "xc_type" argument picks the question sub-tabs (0) or the
 * article sub-tabs (anything else): the app's own lists, then the feature library's.
 */
class CollectionFragment : JFragment<XCCollectionPresenter>() {
    companion object {
        /**
         * The activity passes 0 or 1. Any non-zero value gives the article page.
         */
        fun newInstance(current: Int): CollectionFragment {
            return CollectionFragment().apply {
                arguments = Bundle().apply {
                    putInt("xc_type", current)
                }
            }
        }
    }

    /**
     * This is null when no arguments were set, which builds the article page.
     */
    private fun getCurrent() = arguments?.getInt("xc_type")

    override fun init(savedInstanceState: Bundle?) {

        tabCollection.mode = 0
        tabCollection.setDefaultSelectedColor(Color.parseColor("#FF333333"))
        tabCollection.setDefaultNormalColor(Color.parseColor("#FF666666"))
        tabCollection.setIndicatorDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.tab_news_indicator_selected))

        val fragments: MutableList<Fragment> = ArrayList()
        // An Int? is compared with 0 here. Null falls to the article branch, but arguments that
        // lack the key return getInt's default of 0 and so build the question page.
        if (getCurrent() == 0) {
            tabCollection.addTab(QMUITabSegment.Tab("每月时政", true))
            tabCollection.addTab(QMUITabSegment.Tab("重要讲话", true))
            tabCollection.addTab(QMUITabSegment.Tab("领导讲话", true))
            // These string arguments are passed through as given. Each fragment must sit at the
            // same index as its tab added just above.
            fragments.add(MineFavoQuestionsQuestionFragment.newInstance("1", ""))
            fragments.add(MineFavoQuestionsQuestionFragment.newInstance("20", ""))
            fragments.add(MineFavoQuestionsQuestionFragment.newInstance("21", ""))
            tabCollection.addTab(QMUITabSegment.Tab("职测", true))
            tabCollection.addTab(QMUITabSegment.Tab("公基", true))
            // The library pages follow the app's three, at indexes 3 and 4, matching the two tabs
            // added just before them.
            fragments.add(XCCollectionFragment.newInstance(1, 0))
            fragments.add(XCCollectionFragment.newInstance(0, 0))
        } else {
            tabCollection.addTab(QMUITabSegment.Tab("新闻", true))
            tabCollection.addTab(QMUITabSegment.Tab("技巧", true))
            fragments.add(MineFavoNewsFragment.newInstance())
            fragments.add(XCCollectionFragment.newInstance(1, 1))
        }

        // The child manager ties these sub-pages to this page's lifecycle: five pages on the
        // question side and two on the article side.
        val vpAdapter = VPAdapter(childFragmentManager, fragments)
        vpCollection?.apply {
            adapter = vpAdapter
        }
        // The limit equals the page count (5 or 2), so every sub-page stays loaded once it is
        // created.
        vpCollection?.offscreenPageLimit = fragments.size

        tabCollection.setupWithViewPager(vpCollection, false)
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
