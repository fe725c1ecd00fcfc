/*
 * Hosts a two-page shop: a ViewPager holding a title page and a frame page, two tab views that
 * select and highlight pages, and a balance view showing the user's diamond count. Each resume, or
 * each time the fragment is shown again, it refetches the coin and diamond totals from
 * MineInformationController and stores them in the cached user info. init registers it with
 * EventBus and onDestroy unregisters it. A diamond payment event refreshes the balance and shows a
 * success dialog.
 */
package com.zaltavan.ssydt.app.game.fragment

import android.graphics.Color
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.common.base.CPCallBack
import com.common.common.UserDataUtil
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.dialog.ShopSuccessDialog
import com.zaltavan.ssydt.app.game.event.DiamondsPaySuccessEvent
import com.zaltavan.ssydt.app.mine.controller.MineInformationController
import com.zaltavan.ssydt.app.mine.controller.callback.CoinCallBack

import kotlinx.android.synthetic.main.fragment_shopping.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShoppingFragment : BaseGameFragment(),CoinCallBack{
    override fun showError() {
    }

    override fun showMsg(msg: String?) {
    }

    override fun showLoadingDialog() {
    }

    override fun cancelLoadingDialog() {
    }

    override fun getData() {
    }

    override fun bindLayout() = R.layout.fragment_shopping
    companion object {

        fun newInstance() :ShoppingFragment{
            return ShoppingFragment()
        }

    }

    override fun onResume() {
        super.onResume()
        mMineInformationController.getUserCoin(this)
    }

    /**
     * Both totals are written into the cached user info, so anything reading UserDataUtil sees
     * them. Only the diamond count is displayed here, and the safe call skips a missing view.
     */
    override fun getUserCoinSuccess(coinNumber: Long, diamondCount: Long) {
            UserDataUtil.updateUserInfo(UserDataUtil.getUserInfo().apply {
                coin = coinNumber
                this.diamondCount = diamondCount
            })
            user_money?.setMoney(diamondCount)

    }


    /**
     * Showing the fragment again goes through onResume, so the balance is fetched once more.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            onResume()
        }
    }


    private val mMineInformationController = MineInformationController()
    override fun init() {
        EventBus.getDefault().register(this)
    }

    /**
     * Rebuilt on each enter animation. Index 0 is the title page and index 1 the frame page,
     * matching the tab clicks and the index later passed to MyGoodsFragment.
     */
    var fragments = mutableListOf<BaseGameFragment>()

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)

        fragments.clear()
        fragments.add(ShoppingTitleFragment.newInstance())
        fragments.add(ShoppingFrameFragment.newInstance())

        // getItem returns the prebuilt instances from fragments rather than creating new pages.
        val pagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }

        vpMyGoods.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // highlight the tab of the selected page
            override fun onPageSelected(position: Int) {

                // Position 0 gives tab 1 the solid fill with no stroke and tab 2 the outlined
                // style. Any other position, which with two pages is 1, swaps them.
                if (position == 0){
                    tvBgsType1?.setTextFillColor(Color.parseColor("#FFFFFF"))
                    tvBgsType1?.setTextStrokeWidth(0f)
                    tvBgsType1?.setSolid(Color.parseColor("#7198F1"))

                    tvBgsType2?.setTextFillColor(Color.parseColor("#7198F1"))
                    tvBgsType2?.setTextStrokeWidth(2f)
                    tvBgsType2?.setSolid(Color.parseColor("#4D7270F0"))
                }else{
                    tvBgsType1?.setTextFillColor(Color.parseColor("#7198F1"))
                    tvBgsType1?.setTextStrokeWidth(2f)
                    tvBgsType1?.setSolid(Color.parseColor("#4D7270F0"))

                    tvBgsType2?.setTextFillColor(Color.parseColor("#FFFFFF"))
                    tvBgsType2?.setTextStrokeWidth(0f)
                    tvBgsType2?.setSolid(Color.parseColor("#7198F1"))
                }
            }

        })


        vpMyGoods?.adapter = pagerAdapter
        // With only two pages, a limit of 2 keeps both pages alive, so switching tabs does not
        // recreate them.
        vpMyGoods.offscreenPageLimit = 2
        tvBgsType1.setOnClickListener {
            vpMyGoods.currentItem = 0
        }
        tvBgsType2.setOnClickListener {
            vpMyGoods.currentItem = 1
        }

        iv_go_back.setOnClickListener {
            _mActivity.onBackPressed()
        }
        // Shows the cached diamond count before the fetch started in onResume returns. The !!
        // throws if no user info is stored.
        user_money.setMoney(UserDataUtil.getUserInfo()?.diamondCount!!)
    }

    /**
     * Runs for each DiamondsPaySuccessEvent posted while this fragment is registered. It reuses
     * onResume to refetch the balance after a purchase.
     */
    @Subscribe
    fun DiamondsPaySuccessEvent(eventBus: DiamondsPaySuccessEvent){
        onResume()

        // Confirming the dialog opens MyGoodsFragment with the pager's current index.
        ShopSuccessDialog(_mActivity, CPCallBack {
            start(MyGoodsFragment.newInstance(vpMyGoods.currentItem))
        }).show()


    }

    /**
     * Pairs with the register call in init. Until this runs, payment events reach the fragment
     * even while it is hidden.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
