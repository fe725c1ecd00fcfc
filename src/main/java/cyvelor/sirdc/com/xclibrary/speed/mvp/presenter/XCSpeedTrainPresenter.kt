/*
 * Drives the speed training answer page: it loads the questions, submits answers and adds or
 * removes a question from the collection, reporting results to the EaiBrush view. Each call
 * subscribes to a repository Observable with the shared error handler. Only getSpeed tells the
 * view about a failure; the other calls act only on success. mIsGj is read at each question or
 * save call to pick the gj or xc endpoint.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.view.EaiBrush
import cyvelor.sirdc.com.xclibrary.speed.mvp.model.XCSpeedTrainRepository

/**
 * @desc 答题页面
 */
class XCSpeedTrainPresenter(appComponent: AppComponent, var mRootView: EaiBrush) : BasePresenter<XCSpeedTrainRepository>(appComponent.repositoryManager().createRepository(XCSpeedTrainRepository::class.java)) {
    private val mErrorHandler by lazy { appComponent.rxErrorHandler() }
    var mIsGj = false


    /**
     * @desc 获取速度训练题目
     */
    fun getSpeed() {
        mModel.getSpeed(mIsGj)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<EAIBrushBean>(mErrorHandler) {
                    override fun onNext(t: EAIBrushBean) {
                        mRootView.EaiBrushSuccess(t)
                    }

                    // The shared handler gets the error first, then the view is told to show its
                    // error state.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * @param bean 提交答题信息
     * @desc 提交答题信息接口
     */
    fun setSave(bean: SaveEaiBean) {
        // A failed save never reaches the view here; only the error handler sees it.
        mModel.setSave(bean, mIsGj)
                .compose(RxUtils.applySchedulers(this, mRootView))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.SaveEaiSuccess()
                    }
                })
    }

    /**
     * @param questionId 题目id
     * @desc 收藏题目接口
     */
    fun addCollection(questionId: Long) {
        // Unlike the other calls, no view is passed to applySchedulers here, and mIsGj plays no
        // part.
        mModel.addCollection(questionId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.showMessage("成功收藏")

                    }
                })
    }

    /**
     * @param questionId 题目id
     * @desc 取消收藏题目接口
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
