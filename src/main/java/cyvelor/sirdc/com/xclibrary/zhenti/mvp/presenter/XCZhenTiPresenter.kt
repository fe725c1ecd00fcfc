/*
 * Loads a paged list of XCZhenTiEntity into an adapter and keeps a SmartRefreshLayout's refresh
 * and load-more state in step with each response, and passes two lookup lists to caller callbacks.
 * Each method sends a request through the XCZhenTiRepository, binds it to the view with
 * RxUtils.applySchedulers, and handles it in an ErrorHandleSubscriber backed by the shared
 * RxErrorHandler. The mIsGj flag is read on every list request, so set it before calling
 * zhenTiList. onDestroy drops the adapter reference.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter

import com.common.common.CommonGlobal
import com.common.common.SysAttrsEntity
import com.common.utils.DefaultGraphUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.JCallBack
import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil
import cyvelor.sirdc.com.xclibrary.zhenti.adapter.XCZhenTiAdapter
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCPostZTListBean
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity

class XCZhenTiPresenter(appComponent: AppComponent, var mAdapter: XCZhenTiAdapter?, var mRootView: MyView) : BasePresenter<XCZhenTiRepository>(appComponent.repositoryManager().createRepository(XCZhenTiRepository::class.java)) {

    /**
     * Passed to the repository on each list request, where it picks the "gj" or "xc" service
     * argument.
     */
    var mIsGj = false

    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * The mRootView parameter shadows the property of the same name, so scheduling and error
     * reporting here use the argument, not the constructor's view.
     */
    fun zhenTiList(area: String, year: String, post: String,
                   lastId: Long?, isLoad: Boolean,
                   srlZhenTi: SmartRefreshLayout, mRootView: MyView) {
        val bean = XCPostZTListBean()
        bean.type = (1).toByte()
        bean.area = area
        bean.year = year
        bean.positionType = post
        bean.name = null
        // lastId goes into the request unchanged; a null value is passed through as null.
        bean.lastId = lastId
        mModel!!.zhenTiList(bean, mIsGj)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<List<XCZhenTiEntity>>(mErrorHandler) {
                    override fun onNext(t: List<XCZhenTiEntity>) {
                        // isLoad true appends the page; false replaces the whole list, as on a
                        // refresh.
                        if (isLoad) {
                            mAdapter?.addData(t)
                        } else {
                            mAdapter?.setNewData(t)
                        }
                        // A page of fewer than 20 items counts as the last page. If a refresh
                        // returns 0 items, the adapter is empty and the empty view is shown. If a
                        // load returns 7 items after 40, the size is 47 and load-more is closed. A
                        // full page of 20 leaves load-more open.
                        if (t.size < 20) {
                            if (mAdapter?.data?.size!! <= 0) {
                                mAdapter?.setEmptyView(ViewUtil.getEmptyView(CommonGlobal.getApplicationContext(), DefaultGraphUtil.MySubject()))
                            } else {
                                srlZhenTi.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

                    // Both the error path and the completion path call setSmartFinish, so the
                    // refresh or load animation stops either way; errors are also reported to the
                    // root view.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                        ViewUtil.setSmartFinish(srlZhenTi)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(srlZhenTi)
                    }
                })
    }

    /**
     * The callback gets the list only on success; failures go only to the shared error handler, so
     * the callback is not called for them.
     */
    fun getAreas(type:String,call: JCallBack) {
        mModel.getAreas(type)!!.compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                    override fun onNext(t: List<String>) {
                        call.baseCall(t)
                    }
                })
    }

    fun getSysAttrs(basType: String, call: JCallBack) {
        mModel.getSysAttrs(basType)!!.compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<SysAttrsEntity>>(mErrorHandler) {
                    override fun onNext(t: List<SysAttrsEntity>) {
                        call.baseCall(t)
                    }
                })
    }

    override fun onDestroy() {
        mAdapter = null
        super.onDestroy()
    }

}
