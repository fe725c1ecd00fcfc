/*
 * Presents answer-card actions: submitting a paper's answers and loading its report through the
 * repository. Results go back through a Message or through a Report view. mIsGj is read when each
 * call is made and passed to the repository, so it must be set before a request starts; a later
 * change does not affect requests already made. Submission reports success as what 0 with the Long
 * result in obj, and failure as what 1. The message is sent once, on whichever terminal event
 * arrives.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.zhenti.XCZhenTiView
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZTReportEntity

class XCZhenTiCardPresenter(appComponent: AppComponent) : BasePresenter<XCZhenTiRepository>(appComponent.repositoryManager().createRepository(XCZhenTiRepository::class.java)) {
    var mIsGj = false
    /**
     * Fetched from the component on first use; the subscriber constructors below are the first
     * readers.
     */
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    fun putExam(paperId: Long, data: SaveEaiBean, msg: Message) {
        mModel.putExam(paperId, data, mIsGj)
                .compose(RxUtils.applySchedulers<Long>(this, msg.target))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                    override fun onNext(t: Long) {
                        // Only fields are set here, and the message is not sent until onComplete.
                        // A stream that completes without a value therefore sends msg with
                        // whatever what the caller had set.
                        msg.what = 0
                        msg.obj = t
                    }

                    override fun onError(t: Throwable) {
                        // super.onError runs first, so the shared error handler sees the failure
                        // before the target is notified.
                        super.onError(t)
                        msg.what = 1
                        msg.handleMessageToTarget()
                    }

                    // The message is sent here on success. RxJava never calls onComplete after onError,
                    // so a failed request hands msg to its target from onError instead.
                    override fun onComplete() {
                        super.onComplete()
                        msg.handleMessageToTarget()
                    }
                })
    }

    fun getReport(recordId: Long, mRootView: XCZhenTiView.Report) {
        mModel.getReport(recordId, mIsGj)
                .compose(RxUtils.applySchedulers<XCZTReportEntity>(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<XCZTReportEntity>(mErrorHandler) {
                    override fun onNext(t: XCZTReportEntity) {
                        mRootView.reportSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * Same flow as getReport against the v2 report endpoint; both deliver the same entity type to
     * reportSuccess.
     */
    fun getReportV2(recordId: Long, mRootView: XCZhenTiView.Report) {
        mModel.getReportV2(recordId, mIsGj)
                .compose(RxUtils.applySchedulers<XCZTReportEntity>(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<XCZTReportEntity>(mErrorHandler) {
                    override fun onNext(t: XCZTReportEntity) {
                        mRootView.reportSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }
}
