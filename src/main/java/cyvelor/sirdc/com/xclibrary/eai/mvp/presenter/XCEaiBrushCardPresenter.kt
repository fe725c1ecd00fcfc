/*
 * Submits answers and reports the outcome through a framework Message. onNext stores what 0 and
 * puts the returned Long in obj. The message is sent to its target only in onComplete. onError
 * sets what 1 and sends the message at once.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.art.mvp.Message
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiBrushRepository

class XCEaiBrushCardPresenter constructor(appComponent: AppComponent) : BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java)) {

    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * Must be set before putExam to submit with the "gj" segment.
     */
    var mIsGj = false

    fun putExam(data: SaveEaiBean, msg: Message) {
        mModel.putExam(data,mIsGj)
                .compose(RxUtils.applySchedulers(this, msg.target))
                .subscribe(object : ErrorHandleSubscriber<Long>(mErrorHandler) {
                    // Does not send the message; a success reaches the target only when the stream
                    // completes.
                    override fun onNext(t: Long) {
                        msg.what = 0
                        msg.obj = t
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        msg.what = 1
                        // obj keeps whatever it held before, so the target learns which case
                        // arrived from what.
                        msg.handleMessageToTarget()
                    }

                    override fun onComplete() {
                        super.onComplete()
                        msg.handleMessageToTarget()
                    }
                })
    }
}
