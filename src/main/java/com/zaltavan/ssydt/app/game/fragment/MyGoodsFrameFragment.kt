/*
 * Shows a three-column grid of goods for type 2. init builds the adapter over the mData list and
 * attaches it to the grid. onLazyInitView then asks GameController for the goods, and the
 * controller answers through getMyGoods. getMyGoods refills mData in place, so the adapter, which
 * holds that same list, shows the new items once it is notified.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.graphics.Color
import android.os.Bundle

import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.adapter.MyGoodsAdapter
import com.zaltavan.ssydt.app.game.callback.GameCallBack
import com.zaltavan.ssydt.app.game.controller.GameController
import com.zaltavan.ssydt.app.game.model.MyGoodsBean
import com.zaltavan.ssydt.app.game.widget.GameUtils
import com.zaltavan.ssydt.utils.ViewUtil

import kotlinx.android.synthetic.main.fragment_my_goods_frame.*

class MyGoodsFrameFragment : BaseGameFragment(), GameCallBack.MyGoods {
    override fun getData() {
   }
    override fun bindLayout() = R.layout.fragment_my_goods_frame

    // The same value goes to the adapter and to the controller request, so the grid and the
    // fetched goods agree on type.
    private var GOODS_TYPE = 2

    companion object {

        fun newInstance() :MyGoodsFrameFragment{
            return MyGoodsFrameFragment()
        }
    }

    private val mData = mutableListOf<MyGoodsBean>()
    var mAdapter: MyGoodsAdapter? = null
    var mGameController:GameController = GameController()

    // Clearing first means a repeated callback replaces the items instead of appending them. An
    // empty result also sets a placeholder empty view. If this runs before init, mAdapter is still
    // null, so only the list changes.
    override fun getMyGoods(data: List<MyGoodsBean>) {
        mData.clear()
        mData.addAll(data)
        mAdapter?.notifyDataSetChanged()
        if (mData.size == 0){

            mAdapter?.setEmptyView(GameUtils.getDefaultGraph(_mActivity,"空空如也~~", Color.parseColor("#7270F0")))
        }

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mGameController.getMyGoods(GOODS_TYPE,this)
    }

    override fun init() {
        mAdapter = MyGoodsAdapter(GOODS_TYPE,mData)
        ViewUtil.setRecycler(_mActivity, rv_goods_fragme, 3)
        rv_goods_fragme.adapter = mAdapter
    }
}
