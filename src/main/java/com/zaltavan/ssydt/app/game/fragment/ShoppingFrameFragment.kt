/*
 * Shows shop items in a three-column grid. init attaches a ShopAdapter built with 2, and
 * onLazyInitView asks GameController for data. The getShopFrame callback then hands the list to
 * the adapter. The other callbacks from GameCallBack.Shop are left empty on this page.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.os.Bundle

import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.ShopAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.model.ShopBean
import com.zaltavan.ssydt.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_shopping_frame.*

class ShoppingFrameFragment : BaseGameFragment(),GameCallBack.Shop{
    override fun fialed(type: Int) {
    }

    override fun getData() {
    }

    override fun bindLayout() = R.layout.fragment_shopping_frame
    companion object {
        fun newInstance() :ShoppingFrameFragment{
            return ShoppingFrameFragment()
        }
    }

    var mGameController:GameController = GameController()

    override fun getShopTitle(data: List<ShopBean>) {
    }

    // Created with the fragment, so it already exists when init attaches it and when any callback
    // arrives.
    var mAdapter = ShopAdapter(2)

    override fun init() {
        ViewUtil.setRecycler(_mActivity, rv_frame_frame, 3)
        rv_frame_frame.adapter = mAdapter
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mGameController.getShopFrame(this)
    }

    // setNewData replaces the adapter's current list with the fetched one.
    override fun getShopFrame(data: List<ShopBean>) {
        mAdapter.setNewData(data)
    }
}
