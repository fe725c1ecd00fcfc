/*
 * Loads course data from the repository and hands each result to a view that the caller passes in
 * on every call, since no view is stored here. Every request goes through RxUtils.applySchedulers
 * tied to this presenter, then to an ErrorHandleSubscriber that shares one error handler. On
 * success the view's result method gets the data. On failure the shared handler sees the error
 * first, then the view's onError is called so the screen can leave its loading state.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.presenter

import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.course.mvp.XCCourse
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLChapterDirectorEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.SLCourseInfoEntity
import cyvelor.sirdc.com.xclibrary.course.mvp.model.XCCourseRepository

class SLCoursePresenter(appComponent: AppComponent) : BasePresenter<XCCourseRepository>(appComponent.repositoryManager().createRepository(XCCourseRepository::class.java)) {
    /**
     * Created on first use, so the error handler is fetched only once the first request
     * subscribes, and all three requests then share it.
     */
    private val mErrorHandler: RxErrorHandler by lazy { appComponent.rxErrorHandler() }

    /**
     * 课程详情
     */
    fun getCourseInfo(goodsId: Int, isOnlyFreshBottom: Boolean, mRootView: XCCourse.SL) {
        // Unlike the other two requests, this one also gives applySchedulers the view and the
        // negated flag, so their effect depends on whether only the bottom part is being
        // refreshed.
        mModel.getCourseInfo(goodsId)
                .compose(RxUtils.applySchedulers(this, mRootView, !isOnlyFreshBottom))
                .subscribe(object : ErrorHandleSubscriber<SLCourseInfoEntity>(mErrorHandler) {
                    override fun onNext(t: SLCourseInfoEntity) {
                        // The same flag is passed back unchanged, so the view knows which kind of
                        // load produced this result.
                        mRootView.detailSuccess(t, isOnlyFreshBottom)
                    }

                    override fun onError(t: Throwable) {
                        // The parent call runs first, so the shared error handler handles the
                        // failure before the view reacts.
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * 课程详情目录
     */
    fun getCatalogDetail(goodsId: Int, isOnlyFreshBottom: Boolean, mRootView: XCCourse.Chapter) {
        mModel.getCatalogDetail(goodsId)
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<SLChapterDirectorEntity>>(mErrorHandler) {
                    override fun onNext(t: List<SLChapterDirectorEntity>) {
                        // Here the flag plays no part in the request; it is only passed through to
                        // the view.
                        mRootView.detailSuccess(t, isOnlyFreshBottom)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }

    /**
     * 获取我的课程
     */
    fun getMyCourseList(mRootView: XCCourse.CourseList) {
        mModel.getMyCourseList()
                .compose(RxUtils.applySchedulers(this))
                .subscribe(object : ErrorHandleSubscriber<List<SLCourseInfoEntity>>(mErrorHandler) {
                    override fun onNext(t: List<SLCourseInfoEntity>) {
                        mRootView.success(t)
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        mRootView.onError()
                    }
                })
    }
}
