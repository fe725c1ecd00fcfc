/*
 * Loads the answer-review list for a report and adds or removes question collections, reporting
 * results to the EaiBrush.EaiBack view. getEaiBackLook picks one of four repository fetches by the
 * exam type string. mIsGj, which callers set before fetching, chooses the path segment for those
 * fetches. Every branch delivers the list through EaiBackSuccess. On failure it passes the error
 * to the shared RxErrorHandler and then calls the view's onError.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBackBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiBrushRepository
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush

class XCEaiBackPresenter constructor(appComponent: AppComponent, mRootView: EaiBrush.EaiBack) : BasePresenter<XCEaiBrushRepository>(appComponent.repositoryManager().createRepository(XCEaiBrushRepository::class.java)) {

    /**
     * Built on first use, which is the first subscription, and shared by all subscribers
     * afterwards.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    var mRootView = mRootView
    /**
     * Defaults to false, so fetches use the "xc" segment unless a caller sets this first.
     */
    var mIsGj = false

    /**
     * Strings are compared with ==, which in Kotlin is equals, so content and not identity decides
     * the branch. An examType that matches none of the three mode constants falls through to
     * getZTBackLook.
     */
    fun getEaiBackLook(reportId: Long, lookType:Int,examType:String) {
        if (examType == XCEaiBackActivity.MODE_SPECIAL) {
            mModel.getSpecialBackLook(reportId,lookType,mIsGj)
                    .compose(RxUtils.applySchedulers(this, mRootView))
                    .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                        override fun onNext(t: List<EAIBackBean>) {
                            mRootView.EaiBackSuccess(t)
                        }

                        // super.onError hands the throwable to the RxErrorHandler before the view
                        // is told, so both happen on every failure.
                        override fun onError(t: Throwable) {
                            super.onError(t)
                            mRootView.onError()
                        }
                    })
        } else if (examType == XCEaiBackActivity.MODE_EAI) {
            mModel.getEaiBackLook(reportId,lookType,mIsGj)
                    .compose(RxUtils.applySchedulers(this, mRootView))
                    .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                        override fun onNext(t: List<EAIBackBean>) {
                            mRootView.EaiBackSuccess(t)
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            mRootView.onError()
                        }
                    })
        } else if (examType == XCEaiBackActivity.MODE_SPEED){
            mModel.getSpeedBackLook(reportId,lookType,mIsGj)
                    .compose(RxUtils.applySchedulers(this, mRootView))
                    .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                        override fun onNext(t: List<EAIBackBean>) {
                            mRootView.EaiBackSuccess(t)
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            mRootView.onError()
                        }
                    })
        } else {
            mModel.getZTBackLook(reportId,lookType,mIsGj)
                    .compose(RxUtils.applySchedulers(this, mRootView))
                    .subscribe(object : ErrorHandleSubscriber<List<EAIBackBean>>(mErrorHandler) {
                        override fun onNext(t: List<EAIBackBean>) {
                            mRootView.EaiBackSuccess(t)
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            mRootView.onError()
                        }
                    })
        }
    }

    /**
     * Composed without the view, and only onNext is overridden, so failures reach the error
     * handler alone and the view shows nothing extra.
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

    /**
     * Works like addCollection but shows a different fixed message on success.
     */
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
