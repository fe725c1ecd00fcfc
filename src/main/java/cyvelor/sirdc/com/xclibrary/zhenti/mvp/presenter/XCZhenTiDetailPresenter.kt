/*
 * Loads a past paper's questions, saves in-progress answers and toggles question favourites for
 * one Detail view fixed at construction. The paper calls pass mIsGj to the repository, while the
 * favourite calls take only the question id. Results go straight to view callbacks, and the class
 * is open so it can be subclassed.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.zhenti.XCZhenTiView
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity

open class XCZhenTiDetailPresenter(appComponent: AppComponent, var mRootView: XCZhenTiView.Detail) : BasePresenter<XCZhenTiRepository>(appComponent.repositoryManager().createRepository(XCZhenTiRepository::class.java)) {
    /**
     * Read when each paper request is built, so set it before calling zhentiDetail or setSave.
     */
    var mIsGj = false
    private val mErrorHandler: RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    fun zhentiDetail(paperId: Long) {
        mModel.zhentiDetail(paperId, mIsGj)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<XCZhenTiDetailEntity>(mErrorHandler) {
                    override fun onNext(t: XCZhenTiDetailEntity) {
                        mRootView.detailSuccess(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    fun setSave(paperId: Long, data: SaveEaiBean) {
        mModel.setSave(paperId, data, mIsGj)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    // Does not call super, so the shared error handler never sees save failures;
                    // the view shows a fixed failure message instead.
                    override fun onError(t: Throwable) {
                        mRootView.showMessage("保存失败!")
                    }

                    override fun onNext(t: String) {
                        mRootView.saveSuccess()
                    }
                })
    }

    fun addCollection(questionId: Long) {
        mModel.addCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    // Only onNext is overridden, so failures are left to ErrorHandleSubscriber's
                    // default handling and the view gets no message.
                    override fun onNext(t: String) {
                        mRootView.showMessage("成功收藏")
                    }
                })
    }

    fun deleteCollection(questionId: Long) {
        mModel.deleteCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.showMessage("取消收藏")
                    }
                })
    }
}
