/*
 * Runs the answer-card requests: saving the answers and loading the report for a record. putExam
 * replies through a Message: what is 0 with the returned Long in obj on success, or 1 on failure,
 * and the message is sent once the stream ends. getReport calls the report view directly. mIsGj is
 * read at each call to pick the gj or xc endpoint.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.speed.mvp.model.XCSpeedTrainRepository

/**
 * @desc 答题卡数据展示
 */
class XCSpeedCardPresenter(appComponent: AppComponent) : BasePresenter<XCSpeedTrainRepository>(appComponent.repositoryManager().createRepository(XCSpeedTrainRepository::class.java)) {
    /**
     * Created on first use from the app component and shared by both subscribers.
     */
    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }
    var mIsGj = false
    fun putExam(data: SaveEaiBean, msg: Message) {
        mModel.putExam(data, mIsGj)
                .compose(RxUtils.applySchedulers(this, msg.target))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                    // Only stores the result; the message is sent later, in onComplete.
                    override fun onNext(t: Long) {
                        msg.what = 0
                        msg.obj = t
                    }

                    // onError and onComplete never both run for one stream, so the target receives
                    // exactly one message.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        msg.what = 1
                        msg.handleMessageToTarget()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        msg.handleMessageToTarget()
                    }
                })
    }

    fun getReport(mRootView: EaiBrush.EaiReport, recordId: Long) {
        mModel.getReport(recordId, mIsGj)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<XCEaiReportEntity>(mErrorHandler) {
                    override fun onNext(t: XCEaiReportEntity) {
                        mRootView.EaiReportSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }
}
