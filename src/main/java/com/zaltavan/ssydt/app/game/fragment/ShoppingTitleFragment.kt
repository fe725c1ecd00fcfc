/*
 * Shows shop items in a three-column grid using a ShopAdapter built with 1. The flow is the same
 * as the frame page, except the request is getShopTitle. The result arrives in getShopTitle, and
 * the unused getShopFrame and fialed callbacks stay empty.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.os.Bundle

import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.ShopAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.model.ShopBean
import com.zaltavan.ssydt.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_shopping_title.*

class ShoppingTitleFragment : BaseGameFragment(),GameCallBack.Shop{

    override fun fialed(type: Int) {
    }

    override fun getData() {
    }

    override fun bindLayout() = R.layout.fragment_shopping_title
    companion object {
        fun newInstance() :ShoppingTitleFragment{
            return ShoppingTitleFragment()
        }
    }
    var mGameController:GameController = GameController()
    // Exists from construction, so the getShopTitle callback can fill it whether or not init has
    // run.
    var mAdapter = ShopAdapter(1)

    override fun getShopFrame(data: List<ShopBean>) {

    }

    override fun init() {
        ViewUtil.setRecycler(_mActivity, rv_shop_title, 3)
        rv_shop_title.adapter = mAdapter


    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mGameController.getShopTitle(this)
    }


    // Replaces the adapter's items with the list fetched by onLazyInitView.
    override fun getShopTitle(data: List<ShopBean>) {

         mAdapter.setNewData(data)
    }
}
