/*
 * Shows a dialog of six player slots for room matching, with the count of joined players out of
 * six. The roster overload of setUserHeader fills slots from both team lists, and the
 * ReadyUserBean overload adds one joiner. Both record taken slots in filledSlots, so later joiners
 * skip views that are already in use. The views stay null until onCreateView runs. cleanData
 * dismisses the dialog and resets the count, the slot flags and every view.
 */
package com.zaltavan.ssydt.app.game.netty

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.flyco.dialog.widget.base.BaseDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean
import com.zaltavan.ssydt.app.game.model.ReadyUserBean
import com.zaltavan.ssydt.app.game.widget.UserMatchingView

/**
 * Six slots: team 1 uses indices 0..2 and team 2 the rest; a joiner takes its team's first empty slot.
 */
class RoomDetailDialog(mContext: Context) : BaseDialog<RoomDetailDialog>(mContext) {

    var mView1: UserMatchingView? = null
    var mView2: UserMatchingView? = null
    var mView3: UserMatchingView? = null
    var mView4: UserMatchingView? = null
    var mView5: UserMatchingView? = null
    var mView6: UserMatchingView? = null
    var btnSubmit: Button? = null
    var tv_matching_number: TextView? = null

    /**
     * Set from the roster size, then raised by one for each joiner; it is never derived from
     * filledSlots.
     */
    var userNumber: Int = 0

    /**
     * Holds true for each slot that has a player; its indices match those of getUserView.
     */
    private val filledSlots = BooleanArray(6)

    private fun markSlot(index: Int) {
        // Out-of-range indices, such as -1 when a team's slots are full, are ignored.
        if (index in filledSlots.indices) filledSlots[index] = true
    }



    override fun onCreateView(): View {
        val inflate = View.inflate(context,R.layout.game_dialog_rank_matching,null)
        mView1 = inflate.findViewById(R.id.layout_user_1)
        mView2 = inflate.findViewById(R.id.layout_user_2)
        mView3 = inflate.findViewById(R.id.layout_user_3)
        mView4 = inflate.findViewById(R.id.layout_user_4)
        mView5 = inflate.findViewById(R.id.layout_user_5)
        mView6 = inflate.findViewById(R.id.layout_user_6)
        tv_matching_number = inflate.findViewById(R.id.tv_matching_number)
        btnSubmit = inflate.findViewById(R.id.btn_submit)
        btnSubmit?.isEnabled = true
        return inflate
    }

    override fun setUiBeforShow() {
        widthScale(0.88f)
        heightScale(0.8f)
    }

    fun setUserHeader(mMatchingUserInfoBean:MatchingUserInfoBean?) {
        // Returns with no change to the count or slots if the view is not created yet or no roster
        // is given.
        mView1?:return
        mMatchingUserInfoBean?:return
        // The roster size replaces any earlier count, e.g. two members in team 1 and one in team 2
        // show 3/6.
        userNumber = mMatchingUserInfoBean.team1UserDTO.size + mMatchingUserInfoBean.team2UserDTO.size
        tv_matching_number?.text = "$userNumber/6"
        var tempIndex = 0
        mMatchingUserInfoBean.team1UserDTO.forEach {userDto ->
            markSlot(tempIndex)
            // tempIndex is post-incremented, so team 1 members fill indices 0, 1 and 2 in list
            // order.
            getUserView(tempIndex++)?.setDta(userDto)
        }
        // team 2 fills slots 3..5
        tempIndex = 0
        mMatchingUserInfoBean.team2UserDTO.forEach { userDto ->
            markSlot(tempIndex + 3)
            getUserView(tempIndex++ + 3)?.setDta(userDto)
        }
    }

    fun setNotCancel(){
        // onCreateView sets the button enabled, and nothing in this dialog enables it again after
        // this call.
        btnSubmit?.isEnabled = false
    }


    /**
     * The next joiner fills its team's first empty slot, e.g. with 2 + 1 members a team 1 joiner
     * fills index 2 and a team 2 joiner index 4. When the team's slots are full the count still
     * rises but no view is set.
     */
    fun setUserHeader(readyUserBean: ReadyUserBean) {
        userNumber += 1
        tv_matching_number?.text = "$userNumber/6"
        // Any teamType other than 2 is treated as team 1.
        val first = if (readyUserBean.teamType == 2) 3 else 0
        val index = (first until first + 3).firstOrNull { !filledSlots[it] } ?: -1
        markSlot(index)
        getUserView(index)?.setDta(readyUserBean)
    }

    /**
     * Indices outside 0..5 give null, so the callers' safe calls skip the view.
     */
    private fun getUserView(index: Int): UserMatchingView? {
        when (index) {
            0 -> return mView1
            1 -> return mView2
            2 -> return mView3
            3 -> return mView4
            4 -> return mView5
            5 -> return mView6
            else -> return null
        }
    }

    fun getRoomNumber():Int{
        return userNumber
    }

    fun cleanData() {
        // The dialog is dismissed first, so the count, the slots and the views are reset while it
        // is closed, and the next roster or joiner starts from zero.
        dismiss()
        userNumber = 0
        filledSlots.fill(false)
        for (i in 0..5) {
            getUserView(i)?.cleanData()
        }
    }


}
