/*
 * Shows a user's collected items in one of two lists, chosen by the cx_tag argument: tag 1 shows
 * collected articles with paging, and any other tag shows a grouped question-bank list built from
 * mList. The xc_type argument picks which presenter request onLazyInitView makes. The presenter's
 * result callbacks fill the adapters, set the empty view and end the refresh or load-more state.
 * Refresh and load-more set the shared fields isLoad, nextPage and number before calling
 * onLazyInitView, so the callbacks see those values. newInstance stores both arguments that
 * getCurrent and getIndex read.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.common.utils.DefaultGraphUtil
import kotlinx.android.synthetic.main.fragment_xccollection.*
import me.jessyan.art.utils.ArtUtils
import org.greenrobot.eventbus.EventBus
import cyvelor.sirdc.com.xclibrary.R
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JCallBack
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JFragment
import cyvelor.sirdc.com.xclibrary.collection.XCEditF2AEvent
import cyvelor.sirdc.com.xclibrary.collection.adapter.XCCollectionArticleAdapter
import cyvelor.sirdc.com.xclibrary.collection.adapter.XCCollectionCxAdapter
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SSCollectListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCCollectListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCExamFatherEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCExamSonEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.presenter.XCCollectionPresenter
import cyvelor.sirdc.com.xclibrary.collection.mvp.ui.XCCollectionView
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

/**
 * 描述:个人中心——收藏——题库收藏
 */
class XCCollectionFragment : JFragment<XCCollectionPresenter>(), XCCollectionView, JCallBack {

    override fun getData() {

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView(): Int {
        return R.layout.fragment_xccollection
    }

    override fun init(savedInstanceState: Bundle?) {
        ViewUtil.setRecycler(_mActivity, rvCollection)
        srLayout.setOnRefreshListener {
            // isLoad is reset to false here when xc_type is 0 or on the article list.
            if (getCurrent() == 0){
                isLoad = false
            }
            if (getIndex() == 1) {
                isLoad = false
                // A null nextPage makes getArticleCollect fetch the first page again.
                nextPage = null
            }
            // Resetting number to 0 lets the next XcSuccess count as the first result, so the
            // empty-view check runs again.
            number = 0
            onLazyInitView(null)
        }
        if (getIndex() == 1) {
            srLayout.setEnableLoadMore(true)
                .setOnLoadMoreListener {
                    // With no items there is no last sysId to page from, so load-more just ends.
                    if (mXCCollectionArticleAdapter.data.isEmpty()) {
                        it.finishLoadMore()
                        return@setOnLoadMoreListener
                    }
                    // isLoad set to true makes ArticleSuccess append the page instead of replacing
                    // the list.
                    isLoad = true
                    // The next-page cursor is the sysId of the last loaded article; with 20 items
                    // loaded it is data[19].sysId.
                    nextPage = mXCCollectionArticleAdapter.data[mXCCollectionArticleAdapter.data.size - 1].sysId
                    onLazyInitView(null)
                }
            // Each child click flips the clicked article's selected flag and redraws the whole
            // list.
            mXCCollectionArticleAdapter.setOnItemChildClickListener { adapter, view, position ->
                //是否选中
                mXCCollectionArticleAdapter.data[position].isSelected =
                    !mXCCollectionArticleAdapter.data[position].isSelected
                var state = true
                mXCCollectionArticleAdapter.data.forEach {
                    if (it.isSelected == false) state = false
                }
                mXCCollectionArticleAdapter.notifyDataSetChanged()
            }
            rvCollection.adapter = mXCCollectionArticleAdapter
        } else {
            // The question-bank adapter gets mList, which XcSuccess and SsSuccess append to before
            // calling notifyDataSetChanged.
            mXCCollectionCxAdapter = XCCollectionCxAdapter(mList, this)
            number = 0
            rvCollection.adapter = mXCCollectionCxAdapter
        }

        // The status layout's retry runs the same load as a first open.
        initStatusLayout(srLayout) {
            onLazyInitView(null)
        }
    }

    /**
     * Set by baseCall to the clicked position when articles are shown.
     */
    var lastPosition = -1

    var number = 0

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // xc_type 1 with cx_tag 0 loads the question bank with false; xc_type 1 with any other tag
        // loads articles from nextPage; every other xc_type loads the question bank with true.
        if (getCurrent() == 1) {
            if (getIndex() == 0) {
                // Existing rows are cleared before a question-bank load because XcSuccess only
                // appends.
                mXCCollectionCxAdapter?.data?.clear()
                mPresenter.getXCCollect(false, this)
            }else{
                mPresenter.getArticleCollect(nextPage,this)
            }
        } else {
            mXCCollectionCxAdapter?.data?.clear()
            mPresenter.getXCCollect(true, this)
        }
    }

    /**
     * Cursor for article paging: null means the first page, otherwise it holds the sysId of the
     * last article shown.
     */
    var nextPage: String? = null

    /**
     * True during a load-more, so ArticleSuccess appends instead of replacing.
     */
    var isLoad = false

    override fun onError() {
        super.onError()
        ViewUtil.setSmartFinish(srLayout)
    }

    override fun ArticleSuccess(data: List<SLArticleListEntity>) {
        ViewUtil.setSmartFinish(srLayout)
        // A page shorter than 20 items is taken as the last one and turns load-more off; a page of
        // 19 items ends paging, but a page of 20 does not.
        if(data.size < 20){
            srLayout.finishLoadMoreWithNoMoreData()
        }
        if (isLoad)
            mXCCollectionArticleAdapter.addData(data)
        else
            mXCCollectionArticleAdapter.setNewData(data)

        if(mXCCollectionArticleAdapter.data.size == 0)
            mXCCollectionArticleAdapter.setEmptyView(ViewUtil.getEmptyView(_mActivity, DefaultGraphUtil.MyCollection()))

        // Posts the current list size along with xc_type; the !! throws if the fragment was
        // created without arguments.
        val event = XCEditF2AEvent(getCurrent()!!, mXCCollectionArticleAdapter.data.size, -1)
        EventBus.getDefault().post(event)

    }

    override fun deleteSuccess() {

    }

    override fun XcSuccess(data: List<XCCollectListEntity>) {
        // Counts arrived results for the empty-view check below; init and refresh reset it to 0.
        number++
        for (element in data) {
            // Each collected type becomes a parent row, and each entry of its typeDTOList becomes
            // a child row; a null list gives a parent with no children.
            val example = XCExamFatherEntity(element.typeName, element.typeId, element.questionIdNum)
            element.typeDTOList?.forEach {
                example.addSubItem(XCExamSonEntity(it.typeName, it.typeId, it.questionIdNum))
            }
            mList.add(example)
        }
        mXCCollectionCxAdapter?.notifyDataSetChanged()
        // Empty view is decided on the first result of each load; the presenter requests no
        // SsSuccess, so XcSuccess is the only result a load brings.
        if (number == 1) {
            if (mXCCollectionCxAdapter?.data?.size == 0) {
                mXCCollectionCxAdapter?.setEmptyView(
                    ViewUtil.getEmptyView(
                        _mActivity,
                        DefaultGraphUtil.MyCollection()
                    )
                )
            }
        }
        ViewUtil.setSmartFinish(srLayout)
    }

    override fun SsSuccess(data: SSCollectListEntity) {
        ViewUtil.setSmartFinish(srLayout)

        number++
        if (data.questionNum > 0) {
            // The summary row uses -1L as its type id and is added only when it has at least one
            // question.
            val example = XCExamFatherEntity(data.title, -1L, data.questionNum)
            mList.add(example)

            mXCCollectionCxAdapter?.notifyDataSetChanged()
        } else {
            // number reaches 2 here only when this is the second result since the last reset; only
            // then can an empty list get the empty view.
            if (number == 2) {
                if (mXCCollectionCxAdapter?.data?.size == 0) {
                    mXCCollectionCxAdapter?.setEmptyView(
                        ViewUtil.getEmptyView(
                            _mActivity,
                            DefaultGraphUtil.MyCollection()
                        )
                    )
                }
            }

        }
    }

    var mList = mutableListOf<MultiItemEntity>()

    var mXCCollectionCxAdapter: XCCollectionCxAdapter? = null

    val mXCCollectionArticleAdapter = XCCollectionArticleAdapter()

    override fun baseCall(value: Any?) {
        if (getIndex() == 1)//收藏-文章
            lastPosition = value as Int
        else if (getIndex() == 0) { //收藏-题库
            // The value is read as a Long type id; negative ids open nothing, and the first
            // argument is true for every xc_type except 1.
            if ((value as Long) >= 0) {
                mPresenter.goToExam(getCurrent() != 1, value, _mActivity)
            }
        }
    }

    /**
     * Both getters return null when no arguments are set, so every comparison with 0 or 1 is then
     * false.
     */
    private fun getCurrent() = arguments?.getInt("xc_type")

    private fun getIndex() = arguments?.getInt("cx_tag")

    override fun obtainPresenter() =
        XCCollectionPresenter(ArtUtils.obtainAppComponentFromContext(activity))

    companion object {
        // current is stored as xc_type and index as cx_tag.
        fun newInstance(current: Int, index: Int): XCCollectionFragment {
            return XCCollectionFragment().apply {
                arguments = Bundle().apply {
                    putInt("xc_type", current)
                    putInt("cx_tag", index)
                }
            }

        }
    }
}
