/*
 * Shows a fixed list of collected questions as a swipeable exam, one XCCollectionExamFragment per
 * question in a ViewPager. The question list and the gj flag arrive as intent extras from launch.
 * init clears and rebuilds five parallel lists indexed by page position: fragments, answer-card
 * entries, collection flags, question ids and titles. The star button toggles the flag for the
 * current page and asks the presenter to add or remove that question's collection, while the page
 * listener keeps the star icon in step. EventBus events from the answer card either move to a page
 * or copy answers into the matching card entry.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_xceai_brush.*
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.Subscribe
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.VPAdapter
import cyvelor.sirdc.com.xclibrary.collection.mvp.ui.fragment.XCCollectionExamFragment
import cyvelor.sirdc.com.xclibrary.eai.CardToActivityEvent
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.CardEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.presenter.XCEaiBrushPresenter
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.ExamSettingDialog
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBrushCardActivity
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import java.io.Serializable

class XCCollectionExamActivity : JActivity<XCEaiBrushPresenter>() , EaiBrush {


    /**
     * event.current is used directly as the ViewPager index.
     */
    @Subscribe
    fun getCardToActivityEvent(event: CardToActivityEvent) {
        vp_exam.currentItem = event.current
    }
    /**
     * The lists below share indexes: entry i of each belongs to page i.
     */
    var mFragments : MutableList<Fragment> = mutableListOf()
    var mCardEntity : MutableList<CardEntity> = mutableListOf()

    var mCollection : MutableList<Boolean> = mutableListOf()
    var mQuestionID : MutableList<Long> = mutableListOf()
    var mQuestionTitle : MutableList<String> = mutableListOf()
    @Subscribe
    fun getCardEntity(entity : CardEntity){
        // Question numbers are one-based, so question 3 updates mCardEntity[2]; only the user's
        // answer and the right answer are copied.
        mCardEntity?.get(entity.qusetionNum-1).let {
            mCardEntity?.get(entity.qusetionNum-1)!!.userAnswer = entity.userAnswer
            mCardEntity?.get(entity.qusetionNum-1)!!.rightAnswer = entity.rightAnswer
        }
    }


    override fun obtainPresenter(): XCEaiBrushPresenter {
        return XCEaiBrushPresenter(ArtUtils.obtainAppComponentFromContext(this),this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_xceai_brush
    }

    private fun getMData(): ArrayList<EAIBrushBean.QuestionListBean> {
        // Reads the list that launch stored under the cx_bean key.
        return intent.getSerializableExtra("cx_bean") as ArrayList<EAIBrushBean.QuestionListBean>
    }

    override fun init(savedInstanceState: Bundle?) {
        // Paired with RichText.recycle in onDestroy.
        RichText.initCacheDir(this)
        // Defaults to false when the extra is absent, as with the two-argument launch.
        mPresenter.mIsGj = intent.getBooleanExtra("is_gj" , false)

        // The title's right icon opens the settings dialog, which is created once, reused, and
        // shown only if not already visible.
        setCommonTitle({
            if (mExamSettingDialog == null) {
                mExamSettingDialog = ExamSettingDialog(this@XCCollectionExamActivity)
            }
            if (!mExamSettingDialog!!.isShowing) {
                mExamSettingDialog!!.show()
            }
        }, "收藏练习", "", R.mipmap.xc_icon_more_black)

        // 答题卡
        iv_exam_card.setOnClickListener {
            // Passes the shared card list and reads is_gj from the intent again, with the same
            // false default.
            XCEaiBrushCardActivity.launch(this@XCCollectionExamActivity,mCardEntity!!,true , intent.getBooleanExtra("is_gj",false))
        }

        iv_exam_star.setOnClickListener {
            // The bounds check skips the toggle when no questions were loaded.
            if (vp_exam.currentItem < mCollection.size) {
                // The flag is flipped first, so the new value picks both the icon and the request:
                // a question shown as collected becomes uncollected and is deleted.
                mCollection!![vp_exam.currentItem] = !mCollection!![vp_exam.currentItem]
                if (mCollection!![vp_exam.currentItem]) {
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_sel)
                    mPresenter.addCollection(mQuestionID[vp_exam.currentItem])
                }
                else{
                    iv_exam_star.setImageResource(R.mipmap.icon_exam_fav_nor)
                    mPresenter.deleteCollection(mQuestionID!![vp_exam.currentItem])
                }
            }
        }

        vp_exam.addOnPageChangeListener(object : ViewPager.OnPageChangeListener
        {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Shows the stored flag for the new page, including any toggle made on an earlier
                // visit.
                iv_exam_star.setImageResource(if(mCollection!![position]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
            }
        })

        // Clearing first keeps the five lists aligned if init runs again on this instance.
        mFragments.clear()
        mCardEntity.clear()
        mCollection.clear()
        mQuestionID.clear()
        mQuestionTitle.clear()

        getMData().forEachIndexed{
            index, s ->
            mCollection.add(s.collectionStatus == 1)
            mQuestionID.add(s.id)
            mQuestionTitle.add(s.question)
            mCardEntity.add(CardEntity(s.userAnswer,s.questionNum,s.id,0))

            // index+1 gives the one-based position and the list size gives the total, for example
            // 2 of 10 for the second question.
            mFragments.add(XCCollectionExamFragment.newInstance(s,index+1, getMData().size))
        }
        // ViewPager does not report its first page through onPageSelected, so the first star is
        // set here.
        if (mCollection.size > 0) {
            iv_exam_star.setImageResource(if (mCollection[0]) R.mipmap.icon_exam_fav_sel else R.mipmap.icon_exam_fav_nor)
        }
        vp_exam.adapter = VPAdapter(supportFragmentManager, mFragments)
        // Keeps every page alive, so each fragment keeps its state when swiped away.
        vp_exam.offscreenPageLimit = mFragments.count()

    }

    private var mExamSettingDialog : ExamSettingDialog? = null

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Sets no is_gj extra, so init reads false.
         */
        fun launch(activity: Activity , bean : ArrayList<EAIBrushBean.QuestionListBean>) {
            activity.startActivity(Intent(activity, XCCollectionExamActivity::class.java).also { intent ->
                intent.putExtra("cx_bean", bean as Serializable)
            })
        }

        fun launch(activity: Activity , bean : ArrayList<EAIBrushBean.QuestionListBean> , isGj : Boolean) {
            activity.startActivity(Intent(activity, XCCollectionExamActivity::class.java).also { intent ->
                intent.putExtra("cx_bean", bean as Serializable)
                intent.putExtra("is_gj",isGj)
            })
        }
    }

    override fun onDestroy() {
        // Releases the rich-text resources before the base class tears down.
        RichText.recycle()
        super.onDestroy()
    }

    /**
     * Questions here come from the intent, so this callback and the other two below do nothing.
     */
    override fun EaiBrushSuccess(data: EAIBrushBean) {

    }

    override fun SaveEaiSuccess() {

    }




    override fun getData() {

    }


}
