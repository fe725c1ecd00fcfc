/*
 * Loads one page of answer records into the shared adapter and drives the SmartRefreshLayout's
 * load-more and finish states. The repository call is wrapped with RxUtils schedulers and an
 * RxErrorHandler subscriber, so failures go to the app's error handler before the layout is
 * finished.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.mvp.presenter

import com.common.utils.DefaultGraphUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.answerRecord.adapter.XCAnswerRecordAdapter
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.XCAnswerPostBean
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordEntity
import cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model.XCAnswerRecordRepository
import cyvelor.sirdc.com.xclibrary.utils.TUtils
import cyvelor.sirdc.com.xclibrary.utils.ViewUtil

class XCAnswerRecordPresenter(
        appComponent: AppComponent,
        var mXCAnswerRecordAdapter: XCAnswerRecordAdapter
) : BasePresenter<XCAnswerRecordRepository>(
        appComponent.repositoryManager().createRepository(XCAnswerRecordRepository::class.java)) {

    /**
     * Resolved from the app component on first access, so it is only looked up once a request
     * runs.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * lastId selects the paging mode: when TUtils treats it as non-empty, the page is appended;
     * otherwise the list is replaced as a fresh load.
     */
    fun getAnswerRecord(mode: Int, lastId: Long?, mIsGj: Boolean, smRL: SmartRefreshLayout, mRootView: MyView) {
        mModel.getAnswerRecord(XCAnswerPostBean(mode, lastId), mIsGj)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<MutableList<XCAnswerRecordEntity>>(mErrorHandler) {
                    // Example: a page of 20 leaves load-more open, while a page of 7 ends it,
                    // whether it was appended or a first load.
                    override fun onNext(t: MutableList<XCAnswerRecordEntity>) {
                        // fewer than 20 results means this was the last page
                        if (t.size < 20) smRL!!.finishLoadMoreWithNoMoreData()
                        if (TUtils.isNotEmpty(lastId)) {
                            mXCAnswerRecordAdapter.addData(t)
                        } else {
                            mXCAnswerRecordAdapter.setNewData(t)
                        }
                        // This check runs after the update, so the placeholder appears only when
                        // the adapter ends up with no rows at all, such as an empty first load.
                        if (mXCAnswerRecordAdapter.data.size == 0) {
                            mXCAnswerRecordAdapter.setEmptyView(ViewUtil.getEmptyView(smRL.context, DefaultGraphUtil.MySubject()))
                        }
                    }

                    // Both terminal paths finish the refresh layout, so its indicator stops after
                    // a failure just as after success.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        ViewUtil.setSmartFinish(smRL)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        ViewUtil.setSmartFinish(smRL)
                    }

                })

    }
}
