/*
 * Hosts a two-page pager of the user's goods, with two tab labels above it, a back button and a
 * diamond balance. newInstance stores the starting page under "tag_111". onEnterAnimationEnd reads
 * that page, rebuilds the page list and wires the pager, the tab clicks and the back button, then
 * shows the cached diamond count. The tab click handlers only change currentItem. The pager's page
 * listener then restyles both tabs, so the selected one looks filled and the other outlined.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.common.common.UserDataUtil
import com.coorchice.library.SuperTextView
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.widget.UserMoneyView

class MyGoodsFragment : BaseGameFragment() {

    /**
     * Pages in pager order: index 0 is MyGoodsTitleFragment and index 1 is MyGoodsFrameFragment.
     * The list is cleared and refilled on each onEnterAnimationEnd, so it holds exactly two
     * entries.
     */
    var fragments = mutableListOf<BaseGameFragment>()

    companion object {
        fun newInstance(goodsType: Int): MyGoodsFragment {
            val bundle = Bundle()
            val fragment = MyGoodsFragment()
            bundle.putInt("tag_111", goodsType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun bindLayout(): Int = R.layout.fragment_my_goods

    override fun getData() {

    }

    override fun init() {
    }


    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // arguments!! requires creation through newInstance, or it throws NullPointerException. A
        // missing key gives 0, the first page.
        val goodsType = arguments!!.getInt("tag_111", 0)
        fragments.clear()
        fragments.add(MyGoodsTitleFragment.newInstance())
        fragments.add(MyGoodsFrameFragment.newInstance())
        val fragmentManager = childFragmentManager
        // Uses childFragmentManager so the pages are nested in this fragment; getItem hands back
        // the instances already held in fragments.
        val pagerAdapter = object : FragmentStatePagerAdapter(fragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // The listener is registered before the adapter and currentItem are set, so a start on
        // page 1 (goodsType 1) fires onPageSelected and styles the tabs.
        requireView().findViewById<ViewPager>(R.id.vpMyGoods).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Highlight the tab of the selected page, outline the other one
            override fun onPageSelected(position: Int) {
                // Position 0 fills the first tab. Every other position is treated as the second
                // page, which is enough with two pages.
                if (position == 0) {
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType1)?.setTextFillColor(Color.parseColor("#FFFFFF"))
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType1)?.setTextStrokeWidth(0f)
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType1)?.setSolid(Color.parseColor("#7198F1"))

                    requireView().findViewById<SuperTextView>(R.id.tvBgsType2)?.setTextFillColor(Color.parseColor("#7198F1"))
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType2)?.setTextStrokeWidth(2f)
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType2)?.setSolid(Color.parseColor("#4D7270F0"))
                } else {
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType1)?.setTextFillColor(Color.parseColor("#7198F1"))
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType1)?.setTextStrokeWidth(2f)
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType1)?.setSolid(Color.parseColor("#4D7270F0"))

                    requireView().findViewById<SuperTextView>(R.id.tvBgsType2)?.setTextFillColor(Color.parseColor("#FFFFFF"))
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType2)?.setTextStrokeWidth(0f)
                    requireView().findViewById<SuperTextView>(R.id.tvBgsType2)?.setSolid(Color.parseColor("#7198F1"))
                }
            }

        })
        requireView().findViewById<ViewPager>(R.id.vpMyGoods)?.adapter = pagerAdapter
        requireView().findViewById<ViewPager>(R.id.vpMyGoods).currentItem = goodsType
        // A limit of 2 exceeds the page count, so both pages stay alive once created.
        requireView().findViewById<ViewPager>(R.id.vpMyGoods).offscreenPageLimit = 2

        requireView().findViewById<SuperTextView>(R.id.tvBgsType1).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.vpMyGoods).currentItem = 0
        }

        requireView().findViewById<SuperTextView>(R.id.tvBgsType2).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.vpMyGoods).currentItem = 1
        }

        requireView().findViewById<ImageView>(R.id.iv_go_back).setOnClickListener {
          _mActivity.onBackPressed()
        }

        val userInfo=UserDataUtil.getUserInfo()
        // Reads the stored user info without fetching. The !! throws if the info or its
        // diamondCount is null.
        requireView().findViewById<UserMoneyView>(R.id.user_money).setMoney(userInfo?.diamondCount!!)
    }

}
