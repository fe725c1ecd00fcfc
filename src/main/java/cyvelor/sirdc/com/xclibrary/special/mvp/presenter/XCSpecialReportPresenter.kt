/*
 * Fetches a report for a type id through the repository, applies the shared scheduler transformer,
 * and hands either the entity or a failure signal to the view passed in. mIsGj is read at each
 * call, so set it before calling getReport.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialRepository

class XCSpecialReportPresenter(appComponent: AppComponent)
    : BasePresenter<XCSpecialRepository>(appComponent.repositoryManager().createRepository(XCSpecialRepository::class.java)) {
    /**
     * Created on first use from the app component and given to each subscriber to handle errors.
     */
    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }

    var mIsGj = false

    /**
     * 获取报表
     */
    fun getReport(typeId: Long, mRootView: EaiBrush.EaiReport) {
        mModel.getReport(typeId, mIsGj)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<XCEaiReportEntity>(mErrorHandler) {
                    override fun onNext(t: XCEaiReportEntity) {
                        mRootView.EaiReportSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        // The shared error handler processes the throwable first, and only then is
                        // the view notified.
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }
}
