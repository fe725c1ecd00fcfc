/*
 * Presenter for the special-practice home view. It loads a question set, saves progress and adds
 * or removes a question from the collection, forwarding results to the XCSpecial.Home view. Each
 * call builds its stream from XCSpecialRepository, applies RxUtils schedulers bound to this
 * presenter and subscribes with an ErrorHandleSubscriber built on the shared error handler.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.special.XCSpecial
import cyvelor.sirdc.com.xclibrary.special.mvp.model.XCSpecialRepository

class XCSpecialPresenter constructor(appComponent: AppComponent, val mRootView: XCSpecial.Home) : BasePresenter<XCSpecialRepository>(appComponent.repositoryManager().createRepository(XCSpecialRepository::class.java)) {

    /**
     * Resolved from the app component on first use, which is the first subscription.
     */
    private val mErrorHandler: RxErrorHandler by lazy<RxErrorHandler> { appComponent.rxErrorHandler() }
    /**
     * Chooses the "gj" or "xc" path for loading and saving; it has no effect on the collection
     * calls.
     */
    var mIsGj: Boolean = false

    fun getSpecialDetail(typeId: Long) {
        mModel.getSpecialDetail(typeId,mIsGj)
                .compose(RxUtils.applySchedulers(this,mRootView))
                .subscribe(object : ErrorHandleSubscriber<EAIBrushBean>(mErrorHandler) {
                    override fun onNext(t: EAIBrushBean) {
                        mRootView.success(t)
                    }

                    // The shared handler runs first, and then the view is told through onError.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * Schedulers are applied without the view. With no onError override, failures here go only to
     * the shared error handler.
     */
    fun addCollection(questionId: Long) {
        mModel.addCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.showMessage("成功收藏")
                    }
                })
    }

    fun deleteCollection(questionId: Long){
        mModel.deleteCollection(questionId).compose(RxUtils.applySchedulers(this)).subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler){
            override fun onNext(t: String) {
                mRootView.showMessage("取消收藏")
            }
        })
    }

    fun saveSpecial(data: SaveEaiBean) {
        mModel.saveSpecial(data,mIsGj)
                .compose(RxUtils.applySchedulers(this,mRootView))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.saveSuccess()
                    }

                    // This override does not call super, so the shared error handler is skipped
                    // and the view only shows a save-failed message.
                    override fun onError(t: Throwable) {
                        mRootView.showMessage("保存失败!")
                    }
                })
    }
}
