/*
 * Presenter that loads one XCEaiReportEntity by record id through the same XCEaiBrushRepository.
 * It hands the result to a view passed in on each call instead of a stored one.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiBrushRepository
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush

class XCEaiReportPresenter(appComponent: AppComponent) :
    BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java)) {


    /**
     * This value goes to the repository with every getReport call, so it must be set before
     * calling.
     */
    var mIsGj:Boolean = false

    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    fun getReport(mRootView: EaiBrush.EaiReport,recordId:Long) {
        mModel.getReport(recordId,mIsGj).compose(RxUtils.applySchedulers(this, mRootView))
            .subscribe(object : ErrorHandleSubscriber<XCEaiReportEntity>(mErrorHandler) {
                override fun onNext(t: XCEaiReportEntity) {
                    mRootView.EaiReportSuccess(t)
                }

                // super lets the shared RxErrorHandler process the failure first, and then the
                // view is told to show its error state.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })

    }

}
