/*
 * Shows a course detail screen built around a RecyclerView whose first item is a detail header,
 * with chapter groups below it. getData asks the presenter for course info. The detailSuccess
 * callback for that info fills the title, blurred cover, description and bottom bar, then requests
 * the catalog, whose own detailSuccess fills the chapter adapter. A two-tab segment and the list's
 * scroll position are kept in step through slideHeight. The stored buyState decides what the
 * error, collection and bottom buttons do, and a CourseEvent on the EventBus reloads everything.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.common.dialog.CourseShareDialog
import com.common.event.CourseEvent
import com.dasu.blur.DBlur
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_xccourse.*

import me.jessyan.art.utils.ArtUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JActivity
import cyvelor.sirdc.com.xclibrary.course.adapter.SLChapterAdapter
import cyvelor.sirdc.com.xclibrary.course.mvp.XCCourse
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLChapterDirectorEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCouponEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCourseListEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.presenter.SLCoursePresenter
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.widget.MyTabSegment
import cyvelor.sirdc.com.xclibrary.widget.NewsDetailHeader

class SLCourseActivity : JActivity<SLCoursePresenter>(), XCCourse.SL, XCCourse.Chapter {

    /**
     * Read from the "xc_value" extra and 0 when it is absent; it feeds the share link and both
     * presenter requests.
     */
    private var mCourseId: Int = 0
    /**
     * Running sum of every vertical scroll delta, so it holds how far the list sits below its top;
     * tab clicks scroll relative to it.
     */
    var slideHeight: Int = 0
    private var mNewsDetailHeader: NewsDetailHeader = NewsDetailHeader()
    private var mSLChapterAdapter: SLChapterAdapter = SLChapterAdapter()
    private var mTitle: String = ""
    private var mDesc: String = ""
    /**
     * Lets the header web content load once, on the first full detailSuccess.
     */
    var isFirst = true
    /**
     * Both stay "" until course info arrives, so tv_error and tv_collect clicks match no branch
     * and do nothing before then.
     */
    private var goodsId = ""
    private var buyState = ""

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_xccourse

    override fun init(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(myTitleBar).statusBarDarkFont(true).init()
        RichText.initCacheDir(this)
        mCourseId = intent.getIntExtra("xc_value", 0)

        initStatusLayout(cdLayout)
        ViewUtil.setRecycler(this, rvCourse)
        initTab()

        // The header is added before the adapter is attached, so it occupies the top of the list
        // above all chapter rows.
        mSLChapterAdapter.addHeaderView(mNewsDetailHeader.getView(rvCourse))
        rvCourse.adapter = mSLChapterAdapter

        // The app bar counts as collapsed once the absolute offset reaches the full scroll range.
        // For example, with a range of 400 an offset of -400 gives a white toolbar and black
        // icons, while -399 keeps it transparent with round icons.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                toolbar.setBackgroundColor(Color.WHITE)
                myTitleBar.getLeftView().setImageResource(R.mipmap.icon_title_arrow_left_black)
                myTitleBar.getRightImageView().setImageResource(R.mipmap.xc_icon_share_black)
            } else {
                toolbar.setBackgroundColor(Color.TRANSPARENT)
                myTitleBar.getLeftView().setImageResource(R.mipmap.xc_icon_back_round)
                myTitleBar.getRightImageView().setImageResource(R.mipmap.xc_icon_share_round)
            }
        })
        myTitleBar.getRightImageView().setOnClickListener({
            // mTitle and mDesc are empty until detailSuccess runs; mDesc may already have had its
            // HTML entities replaced.
            val shareDialog = CourseShareDialog(this, "https://www.course-store.example/store/$mCourseId", mTitle, mDesc)
            shareDialog.show()
        })
        tv_error.setOnClickListener({
            // "00" asks for a VIP upgrade, "01" opens the target screen with the goods id and "02"
            // asks for a purchase; any other value is ignored.
            when (buyState) {
                "00" -> showMessage("请先升级VIP")
                "01" -> {
                    val intent = Intent()
                    // The target is named by a class-name string, so startActivity throws
                    // ActivityNotFoundException if no such activity is installed.
                    intent.setClassName(this, "com.zaltavan.ssydt.app.mine.view.activity.CourseErrorsActivity")
                    intent.putExtra("GoodsId", goodsId)
                    startActivity(intent)
                }
                "02" -> showMessage("请先购买课程")
            }
        })
        tv_collect.setOnClickListener({
            when (buyState) {
                "00" -> showMessage("请先升级VIP")
                "01" -> {
                    val intent = Intent()
                    intent.setClassName(this, "com.zaltavan.ssydt.app.mine.view.activity.CourseCollectionActivity")
                    intent.putExtra("GoodsId", goodsId)
                    startActivity(intent)
                }
                "02" -> showMessage("请先购买课程")
            }
        })
    }

    private fun initTab() {
        tabSearch.setData(arrayListOf("课程介绍", "章节目录"))
        tabSearch.addOnTabClick(object : MyTabSegment.OnTabClick {
            override fun tab(position: Int) {
                when (position) {
                    0 -> {
                        // Scrolling back by the whole accumulated offset returns the list to its
                        // top.
                        rvCourse.scrollBy(0, -slideHeight)
                    }
                    1 -> {
                        // Scrolls by header height minus the current offset so the header's bottom
                        // edge meets the top. For example, with a header of 800 and an offset of
                        // 300 it scrolls by 500.
                        rvCourse.scrollBy(0, mNewsDetailHeader.getViewHeight() - slideHeight)
                    }
                }
            }
        })
        rvCourse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                slideHeight += dy
                // The tab follows the scroll: it switches to the chapter tab once the offset
                // passes the header height.
                if (slideHeight >= mNewsDetailHeader.getViewHeight()) {
                    tabSearch.setSelected(1)
                } else {
                    tabSearch.setSelected(0)
                }
            }
        })
    }

    /**
     * State fields and the bottom bar are always refreshed; when isOnlyFreshBottom is true it
     * returns early, skipping the images, text, header and the catalog request.
     */
    override fun detailSuccess(data: SLCourseInfoEntity, isOnlyFreshBottom: Boolean) {
        mTitle = data.courseName
        mDesc = data.brief
        goodsId = data.goodsId.toString()
        buyState = data.buyState
        // The adapter learns whether the course is on sale, which is true only when isSell is
        // "01".
        mSLChapterAdapter.setHasSell(data.isSell == "01")
        setUpBottomLayout(data)
        if (isOnlyFreshBottom) return
        // The image load is skipped once the activity has been destroyed.
        if (!isDestroyed) {
            Glide.with(this).load(data.smallImageUrl).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    resource?.let {
                        // The background gets a blurred copy of the cover, while the small image
                        // shows the original bitmap.
                        ivCourseBg.setImageBitmap(DBlur.source(this@SLCourseActivity, it).animAlpha().build().doBlurSync())
                        ivCourseSmall.setImageBitmap(resource)
                    }
                }
            })
        }
        tvCourseTitle.setText(data.courseName)
        // Only these three HTML entities are turned into punctuation; any others stay as raw text.
        if (TUtils.isValue(mDesc)) {
            if (mDesc.contains("&mdash;")) {
                mDesc = mDesc.replace("&mdash;", "—")
            }
            if (mDesc.contains("&ldquo;")) {
                mDesc = mDesc.replace("&ldquo;", "“")
            }
            if (mDesc.contains("&rdquo;")) {
                mDesc = mDesc.replace("&rdquo;", "”")
            }
            tvCourseDetail.setText(mDesc)
        }
        if (isFirst) {
            mNewsDetailHeader.loadUrl(data.goodsInfo)
        }
        isFirst = false
        if (mPresenter != null) {
            // Because of the early return above, the catalog is requested here only with
            // isOnlyFreshBottom false.
            mPresenter?.getCatalogDetail(mCourseId, isOnlyFreshBottom, this)
        }
    }

    /**
     * The checks run in order, so a bought course (buyState "01") shows "continue learning" even
     * when isSell is "02". Only unbought courses can show the disabled off-shelf state or the
     * price and buy button.
     */
    private fun setUpBottomLayout(entity: SLCourseInfoEntity) {
        if (entity.buyState == "01") {
            tvExpireTime.setText("有效期至" + entity.gmtExpiration)
            llPrice.visibility = View.GONE
            llTip.visibility = View.VISIBLE
            tvProgressTip.setText("您已学习到" + entity.lastIndex + "节,快来继续学习吧~")
            tvSure.setSolid(Color.rgb(41, 131, 254))
            tvSure.setEnabled(true)
            tvSure.setText("继续学习")
        } else if (entity.isSell == "02") {
            llPrice.visibility = View.GONE
            llTip.visibility = View.GONE
            tvSure.setText("已下架")
            tvSure.setEnabled(false)
            tvSure.setSolid(Color.argb(127, 41, 131, 254))
        } else {
            tvSure.setText("立即购买")
            tvPrice.setText("¥" + entity.price)
            // The original price line is set only when it differs from the current price.
            if (entity.price != entity.originalPrice) {
                tvOriginalPrice.setText("（原价¥" + entity.originalPrice + "）")
            }
            llPrice.visibility = View.VISIBLE
            llTip.visibility = View.GONE
            tvSure.setSolid(Color.rgb(41, 131, 254))
            tvSure.setEnabled(true)
        }
        tvSure.setOnClickListener({
            // The action is chosen from the button's current label, so the labels set above decide
            // it; the off-shelf label matches neither branch.
            when (tvSure.getText()) {
                "立即购买" -> {
                    val intent = Intent()
                    intent.setClassName(this, "com.zaltavan.ssydt.app.order.activity.OrderActivity")
                    // The goods id, type "03" and a true flag are handed to the order screen under
                    // these keys.
                    intent.putExtra("tag_111", entity.goodsId)
                    intent.putExtra("type_111", "03")
                    intent.putExtra("value_111", true)
                    startActivity(intent)
                }
                "继续学习" -> {
                    val intent = Intent()
                    intent.setClassName(this, "com.zaltavan.ssydt.app.unit.activity.ChapterDetailWebViewActivity")
                    intent.putExtra("goodsId", entity.goodsId)
                    intent.putExtra("catalogId", entity.courseCatalogId)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * A full load keeps only chapter groups that have at least one leaf catalog. A refresh instead
     * copies data[i].leafCatalogs into adapter item i wherever that item has leaves, then redraws
     * the list.
     */
    override fun detailSuccess(data: List<SLChapterDirectorEntity>, isOnlyFreshBottom: Boolean) {
        if (!isOnlyFreshBottom) {
            val list = arrayListOf<SLChapterDirectorEntity>()
            for (entity in data) {
                if (entity.leafCatalogs != null && entity.leafCatalogs.size > 0) {
                    list.add(entity)
                }
            }
            mSLChapterAdapter.setNewData(list)
        } else {
            val data1 = mSLChapterAdapter.getData()
            for (value in data1.withIndex()) {
                if (value.value.leafCatalogs != null && value.value.leafCatalogs.size > 0) {
                    value.value.leafCatalogs = data[value.index].leafCatalogs
                }
            }
            mSLChapterAdapter.notifyDataSetChanged()
        }
    }

    override fun couponFree(data: SLCouponEntity) {

    }

    override fun guessCourse(data: List<SLCourseListEntity>) {

    }

    override fun getData() {
        // Starts the load chain with a full refresh.
        mPresenter.getCourseInfo(mCourseId, false, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the RichText.initCacheDir call made in init.
        RichText.recycle()
    }

    /**
     * Runs on the main thread and reloads the whole page; it is delivered only because useEventBus
     * returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCourseEvent(event: CourseEvent) {
        getData()
    }

    override fun obtainPresenter(): SLCoursePresenter {
        return SLCoursePresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun useEventBus(): Boolean = true

    override fun useImmersionBar(): Boolean = false

    companion object {
        fun launch(activity: Activity, courseId: Int) {
            // The course id goes under "xc_value", the same key init reads.
            val intent = Intent(activity, SLCourseActivity::class.java)
            intent.putExtra("xc_value", courseId)
            activity.startActivity(intent)
        }
    }
}
