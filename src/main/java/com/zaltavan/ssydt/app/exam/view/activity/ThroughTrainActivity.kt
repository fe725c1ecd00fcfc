/*
 * Shows two through-train items, types "01" and "02", and routes taps on each one to a free-trial
 * dialog, the training screen or a purchase dialog. Each resume, TrainController fetches both
 * entities. The getTrainQuestionSuccess callback stores them in mSydwBean or mGwyBean and writes
 * the status labels. The click handlers read those stored entities. The province is picked in
 * RollDialogActivity and comes back as a RollDialogEvent over EventBus; after confirmation it is
 * sent with addProvince for type "01".
 */
package com.zaltavan.ssydt.app.exam.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.common.base.BaseActivity
import com.common.common.SysAttrsEntity
import com.common.utils.ToastUtil
import com.flyco.dialog.listener.OnBtnClickL
import com.flyco.dialog.widget.MaterialDialog
import com.zaltavan.ssydt.R
import com.zaltavan.ssydt.app.train.controller.TrainController
import com.zaltavan.ssydt.app.train.controller.callback.MyTrainCallBack
import com.zaltavan.ssydt.app.train.model.MyThroughEntity
import com.zaltavan.ssydt.app.train.view.activity.GWYtrainActivity
import com.zaltavan.ssydt.dialog.FreeBrushProblemDialog
import com.zaltavan.ssydt.dialog.TrainBuyDialog
import com.zaltavan.ssydt.event.RollDialogEvent
import com.zaltavan.ssydt.widget.RollDialogActivity
import com.umeng.analytics.MobclickAgent

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_through_train.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 直通车
 */
class ThroughTrainActivity : BaseActivity(), MyTrainCallBack {

    /**
     * The cast to Serializable throws if the runtime list is not serializable, and initView casts
     * the extra straight back to a MutableList.
     */
    companion object {
        private const val mKeyCity = "Key_City"
        fun launch(activity: Activity, cityList: List<SysAttrsEntity>) {
            val intent = Intent(activity, ThroughTrainActivity::class.java)
            intent.putExtra(mKeyCity, cityList as Serializable)
            activity.startActivity(intent)
        }
    }

    override fun bindLayout(): Int {
        return R.layout.activity_through_train
    }

    override fun getData() {
    }

    /**
     * One controller serves both fetches and the province update, with this activity as the fetch
     * callback.
     */
    private val mTrainController = TrainController()

    /**
     * Each type gets its own free-trial dialog, created on the first tap and reused after that.
     */
    private var mFreeDialog1: FreeBrushProblemDialog? = null
    private var mFreeDialog2: FreeBrushProblemDialog? = null
    private var mSureDialog: MaterialDialog? = null


    override fun initView(savedInstanceState: Bundle?) {
        // Registration is needed for rollDialogEvent to receive picks and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        // mNameList is filled in the same order as mCityList, so a position chosen from the names
        // also indexes the matching city.
        mCityList = intent.getSerializableExtra(mKeyCity) as MutableList<SysAttrsEntity>
        for (item in mCityList) {
            mNameList.add(item.dictName)
        }
        iv_header_back.setOnClickListener { finish() }
        tv_header_title.text = "直通车"
        layout1.setOnClickListener {
            // Until the first fetch returns, the entity is null and a tap does nothing.
            if (mSydwBean == null) return@setOnClickListener
            if (mSydwBean!!.isAuthorization) {//是否是有效期内
                when (mSydwBean!!.nowStage) {
                    0 -> {
                        if (mFreeDialog1 == null) {
                            mFreeDialog1 = FreeBrushProblemDialog(this@ThroughTrainActivity, 1)
                        }
                        mFreeDialog1?.show()
                    }
                    else -> {
                        // Only type "01" demands a province once nowStage reaches 3. For example,
                        // nowStage 3 with an empty province shows a toast, while nowStage 1 or 2
                        // opens training directly.
                        if (mSydwBean!!.nowStage >= 3) {
                            if (tvProvince.text.isEmpty()) {
                                ToastUtil.showShortToast(this@ThroughTrainActivity, "请选择省份")
                            } else {
                                GWYtrainActivity.launch(this@ThroughTrainActivity, "01")
                            }
                        } else {
                            GWYtrainActivity.launch(this@ThroughTrainActivity, "01")
                        }

                    }
                }
            } else {
                MobclickAgent.onEvent(this@ThroughTrainActivity, "a_sydw_throughTrain_buy")
                TrainBuyDialog(this, mSydwBean!!.goodsId).show()
            }
        }

        layout2.setOnClickListener {
            if (mGwyBean == null) return@setOnClickListener
            if (mGwyBean!!.isAuthorization) {//是否是有效期内
                when (mGwyBean!!.nowStage) {
                    0 -> {
                        if (mFreeDialog2 == null) {
                            mFreeDialog2 = FreeBrushProblemDialog(this@ThroughTrainActivity, 2)
                        }
                        mFreeDialog2?.show()
                    }
                    else -> GWYtrainActivity.launch(this@ThroughTrainActivity, "02")
                }
            } else {
                MobclickAgent.onEvent(this@ThroughTrainActivity, "a_gwy_throughTrain_buy")
                TrainBuyDialog(this, mGwyBean!!.goodsId).show()
            }
        }

        tvEdit.setOnClickListener {
            // The cast works because mutableListOf builds an ArrayList on the JVM.
            RollDialogActivity.launch(this@ThroughTrainActivity, mNameList as ArrayList<String>)
        }
    }

    private var mNameList = mutableListOf<String>()
    private var mCityList = mutableListOf<SysAttrsEntity>()

    override fun onResume() {
        super.onResume()
        // Both types are refetched on every resume, so the labels reflect changes made in training
        // or purchase screens after returning.
        mTrainController.getMyThrough("01", this)
        mTrainController.getMyThrough("02", this)
    }

    //选择地区
    @Subscribe
    fun rollDialogEvent(event: RollDialogEvent) {
        // Picking the province already shown does nothing; any other pick must be confirmed
        // because it clears earlier answers.
        if (event.value != tvProvince.text) {
            if (mSureDialog == null) {
                mSureDialog = MaterialDialog(this)
            }
            mSureDialog!!.titleTextColor(Color.parseColor("#33a9e5"))
                    .content("你之前选择的省份是${tvProvince.text}，修改省份会清空之前的作答，是否确定修改？")
                    .btnText("取消", "确定")
                    .show()
            // The left button only closes the dialog; the right one applies the new province.
            mSureDialog!!.setOnBtnClickL(
                    OnBtnClickL {
                        mSureDialog!!.superDismiss()
                    },
                    OnBtnClickL {
                        tvProvince.text = event.value
                        // event.position indexes mCityList, and the province is saved only for
                        // type "01". The result callback is empty.
                        mTrainController.addProvince("01", mCityList[event.position].dictValue) {
                        }
                        mSureDialog!!.superDismiss()
                    }
            )

        }

    }

    private var mSydwBean: MyThroughEntity? = null
    private var mGwyBean: MyThroughEntity? = null
    /**
     * Any type other than "01" is handled as "02".
     */
    override fun getTrainQuestionSuccess(type: String?, entity: MyThroughEntity?) {
        if (type == "01") {
            mSydwBean = entity
            tv_status1.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary))
        } else {
            mGwyBean = entity
            tv_status2.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary))
        }
        // The entity is required to be non-null here; the !! throws otherwise.
        if (entity!!.isAuthorization) {
            if (entity.nowStage < 3) {
                if (type == "01") {
                    // Worked case: nowStage 1 yields "免费试做(1/ 2)" in the background-1 color.
                    tv_status1.text = "免费试做(${entity.nowStage}/ 2)"

                    tv_status1.setTextColor(resources.getColor(R.color.colorBackground1))
                } else {
                    tv_status2.text = "免费试做(${entity.nowStage}/ 2)"
                    tv_status2.setTextColor(resources.getColor(R.color.colorBackground1))
                }
            } else {
                if (entity.nowStage >= 3) {
                    if (type == "01") {
                        // Only type "01" has a province row, and it is filled from the server's
                        // throughProvince.
                        layout_province.visibility = View.VISIBLE
                        showCity(entity.throughProvince)
                        tv_status1.text = "有效期至：${entity.gmtEnd}"
                    } else {
                        tv_status2.text = "有效期至：${entity.gmtEnd}"
                    }
                }
            }
        } else {
            // An expired entity below stage 3 leaves its label untouched.
            if (entity.nowStage >= 3) {
                if (type == "01") {
                    layout_province.visibility = View.VISIBLE
                    showCity(entity.throughProvince)
                    tv_status1.text = "已过期"
                } else {
                    tv_status2.text = "已过期"
                }
            }
        }
    }

    /**
     * Matches by dictValue against the intent's city list. An empty id or no match leaves
     * tvProvince as it was, and the first match wins.
     */
    private fun showCity(provinceId: String) {
        if (provinceId.isNotEmpty() && mCityList.isNotEmpty()) {
            for (i in 0 until mCityList.size) {
                if (provinceId == mCityList[i].dictValue) {
                    tvProvince.text = mCityList[i].dictName
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after destruction stops EventBus from delivering picks to a dead activity.
        EventBus.getDefault().unregister(this)
    }
}
