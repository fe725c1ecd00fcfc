/*
 * Presenter that submits a finished special exercise and reports the outcome through an art
 * Message rather than a view callback. The result is written into the Message as it arrives and is
 * delivered to its target only when the stream ends.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialRepository

class XCSpecialCardPresenter constructor(appComponent: AppComponent) : BasePresenter<XCSpecialRepository>(appComponent.repositoryManager().createRepository(XCSpecialRepository::class.java)) {
    private val mErrorHandler: RxErrorHandler by lazy<RxErrorHandler> { appComponent.rxErrorHandler() }
    /**
     * Set this before putExam; it selects "gj" or "xc" in the request path.
     */
    var mIsGj: Boolean = false

    /**
     * On success, what becomes 0 and obj becomes the returned Long, and the message is sent from
     * onComplete. On failure, what becomes 1 and the message is sent from onError.
     */
    fun putExam(data: SaveEaiBean, msg: Message) {
        mModel.putExam(data,mIsGj)
                .compose<Long>(RxUtils.applySchedulers(this,msg.target))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                    override fun onNext(t: Long) {
                        msg.what = 0
                        msg.obj = t
                    }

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

    override fun onDestroy() {
        super.onDestroy()
    }
}
