/*
 * Presenter for the brush screen. It loads an EAIBrushBean, saves a SaveEaiBean, and adds or
 * removes a question from the collection. Each call goes to the XCEaiBrushRepository built from
 * the AppComponent, is wrapped by RxUtils.applySchedulers, and is subscribed with one shared,
 * lazily created RxErrorHandler.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.sirdc.com.xclibrary.aacp.api.BaseResponse
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiBrushRepository
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush

class XCEaiBrushPresenter(appComponent: AppComponent, var mRootView: EaiBrush) :
    BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java)) {


    /**
     * This value is read when getEaiBrush and setSave run, so it must be set before those calls.
     * The collection calls ignore it.
     */
    var mIsGj:Boolean=false

    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    fun getEaiBrush() {
        mModel.getEaiBrush(mIsGj).compose(RxUtils.applySchedulers(this, mRootView)).subscribe(object : ErrorHandleSubscriber<EAIBrushBean>(mErrorHandler) {
            override fun onNext(t: EAIBrushBean) {
                mRootView.EaiBrushSuccess(t)
            }

            // Calling super first lets the shared RxErrorHandler handle the failure before the
            // view shows its error state.
            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.onError()
            }
        })
    }

    fun setSave(data: SaveEaiBean) {
        mModel.setSave(data,mIsGj).compose(RxUtils.applySchedulers(this, mRootView)).subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(mErrorHandler) {
            override fun onNext(t: BaseResponse<String>) {
                mRootView.SaveEaiSuccess()

            }

            // Without a super call, a save failure never reaches the shared RxErrorHandler, and
            // the view only gets this fixed message.
            override fun onError(t: Throwable) {
                mRootView.showMessage("保存失败!")
            }
        })
    }

    /**
     * 添加收藏
     */
    fun addCollection(questionId: Long){
        // There is no onError override here, so a failure reaches only the RxErrorHandler and the
        // view gets no callback.
        mModel.addCollection(questionId).compose(RxUtils.applySchedulers(this)).subscribe(object :ErrorHandleSubscriber<String>(mErrorHandler){
            override fun onNext(t: String) {
                mRootView.showMessage("成功收藏")
            }
        })
    }

    /**
     * 删除收藏
     */
    fun deleteCollection(questionId: Long){
        mModel.deleteCollection(questionId).compose(RxUtils.applySchedulers(this)).subscribe(object :ErrorHandleSubscriber<String>(mErrorHandler){
            override fun onNext(t: String) {
                mRootView.showMessage("取消收藏")
            }

        })

    }

}
