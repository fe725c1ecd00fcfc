/*
 * A bottom-anchored filter popup that lets the user pick an area, a year and a post, each from its
 * own grid list whose adapter holds the current selection. Construction runs init(), which wires
 * the buttons, seeds each adapter's selection and loads the lists. Confirm posts an
 * XCZhenTiP2AEvent on the default EventBus with the adapters' current selections, then closes the
 * popup. Reset only rewinds the selections.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.pop

import android.app.Activity
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.common.common.SysAttrsEntity

import razerdp.basepopup.BasePopupWindow
import razerdp.util.SimpleAnimationUtils

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.XCZhenTiPostAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.XCZhenTiScreenAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiP2AEvent

import org.greenrobot.eventbus.EventBus

class XCZhenTiPop(activity: Activity,
                  private var areaList: List<String>,
                  private var yearList: List<String>,
                  postList: List<SysAttrsEntity>,
                  var areaValue: String,
                  var yearValue: String,
                  var postValue: String): BasePopupWindow(activity) {

    //地区adapter
    var areaAdapter: XCZhenTiScreenAdapter = XCZhenTiScreenAdapter()

    //年份adapter
    var yearAdapter: XCZhenTiScreenAdapter = XCZhenTiScreenAdapter()

    //岗位adapter
    var postAdapter: XCZhenTiPostAdapter = XCZhenTiPostAdapter()

    var postList: List<SysAttrsEntity>? = postList

    //初始进来类型
    var type: Int = 1

    /**
     * This init block comes after the adapter property initializers, so all three adapters already
     * exist when init() uses them.
     */
    init {
        init()
    }

    fun init(){
        val rvArea: RecyclerView = findViewById(R.id.rvArea)
        val rvYear: RecyclerView = findViewById(R.id.rvYear)
        val rvPost: RecyclerView = findViewById(R.id.rvPost)
        // Area and year lists use 4 columns; posts use 2.
        ViewUtil.setRecycler(context, rvArea, 4)
        ViewUtil.setRecycler(context, rvYear, 4)
        ViewUtil.setRecycler(context, rvPost, 2)

        // Reset puts every adapter back to "全部" and redraws, but posts no event and stays open, so
        // nothing reaches listeners until confirm.
        findViewById<View>(R.id.tvReset).setOnClickListener{
            areaAdapter.value = "全部"
            yearAdapter.value = "全部"
            postAdapter.value = "全部"

            areaAdapter.notifyDataSetChanged()
            yearAdapter.notifyDataSetChanged()
            postAdapter.notifyDataSetChanged()
        }

        findViewById<View>(R.id.tvCheck).setOnClickListener {
            // The post filter sends both the adapter's valueId and its value, while area and year
            // send only their value.
            EventBus.getDefault().post(XCZhenTiP2AEvent(areaAdapter.value,
                yearAdapter.value, postAdapter.valueId, postAdapter.value))
            dismiss()
        }

        findViewById<View>(R.id.viewCancel).setOnClickListener {
            dismiss()
        }

        // Incoming selections that TUtils.isValue rejects fall back to "全部", so that entry starts
        // marked.
        if(!TUtils.isValue(areaValue)) {
            areaValue = "全部"
        }
        if(!TUtils.isValue(yearValue)) {
            yearValue = "全部"
        }
        if(!TUtils.isValue(postValue)) {
            postValue = "全部"
        }
        // Selections are set before the data, so the first bind already shows them.
        areaAdapter.value = areaValue
        yearAdapter.value = yearValue
        postAdapter.value = postValue
        areaAdapter.setNewData(areaList)
        yearAdapter.setNewData(yearList)
        // A null or empty post list hides the third title and rvPost, and rvPost then never gets
        // an adapter.
        postList?.let {
            if(it.isNotEmpty()) {
                postAdapter.setNewData(postList)
                rvPost.adapter = postAdapter
            }else{
                findViewById<View>(R.id.tvTitle3).setVisibility(View.GONE)
                rvPost.setVisibility(View.GONE)
            }
        } ?: kotlin.run {
            findViewById<View>(R.id.tvTitle3).setVisibility(View.GONE)
            rvPost.setVisibility(View.GONE)
        }

        rvArea.adapter = areaAdapter
        rvYear.adapter = yearAdapter

        this.setBackground(0)
        // Shows from the bottom with a scale animation in and a scale animation out.
        this.setPopupGravity(Gravity.BOTTOM).setShowAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(true))
            .setDismissAnimation(SimpleAnimationUtils.getDefaultScaleAnimation(false))
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.xc_dialog_zhenti_pop)
    }
}
