/*
 * Loads and removes the user's collected items for a collection screen. Each call builds request
 * parameters, passes them to the repository created from the app component, and subscribes on the
 * schedulers applied by RxUtils. Results go back to the XCCollectionView passed into each call,
 * not to a stored view, so the caller supplies the view every time. Failures go first to the
 * shared RxErrorHandler; the two list loaders then also call the view's onError. goToExam differs:
 * on success it opens XCCollectionExamActivity with the returned questions instead of updating a
 * view.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.presenter

import android.app.Activity
import me.jessyan.art.di.component.AppComponent
import me.jessyan.art.mvp.BasePresenter
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import cyvelor.sirdc.com.xclibrary.aacp.utils.RxUtils
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCCollectListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCCollectionPostBean
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCCollectionRepository
import cyvelor.sirdc.com.xclibrary.collection.mvp.ui.XCCollectionView
import cyvelor.sirdc.com.xclibrary.collection.mvp.ui.activity.XCCollectionExamActivity
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean

class XCCollectionPresenter(appComponent: AppComponent)  : BasePresenter<XCCollectionRepository>(appComponent.repositoryManager().createRepository(
    XCCollectionRepository::class.java)) {
    /**
     * Created on first use, from the same app component that supplied the repository in the
     * constructor.
     */
    private val mErrorHandler : RxErrorHandler by lazy {
        appComponent.rxErrorHandler()
    }

    /**
     * 案例收藏获取案例收藏列表
     */
    fun getArticleCollect(nextPage : String? , mRootView : XCCollectionView){
        var bean : XCCollectionPostBean?
        bean = XCCollectionPostBean()
        // Page size is fixed at 20 items per request, and nextPage is copied as given, so the
        // caller decides which page is fetched.
        bean.pageSize = 20
        bean.nextPage = nextPage
        // Only this request hands the view to applySchedulers along with the presenter; the other
        // calls pass the presenter alone.
        mModel.getArticleCollect(bean)
            .compose(RxUtils.applySchedulers(this,mRootView))
            .subscribe(object : ErrorHandleSubscriber<List<SLArticleListEntity>>(mErrorHandler){
                override fun onNext(t: List<SLArticleListEntity>) {
                    mRootView.ArticleSuccess(t)
                }
                override fun onError(t: Throwable) {
                    // Calling super first lets the shared handler process the failure before the
                    // view's own onError runs.
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    /**
     * 案例收藏删除案例收藏
     */
    fun deleteArticle(relationalType : String? , relationId : String? , packageId : String? ,mRootView : XCCollectionView?){
        var bean : XCCollectionPostBean?
        bean = XCCollectionPostBean()
        bean.relationalType = relationalType
        bean.relationId = relationId
        bean.packageId = packageId
        var map = mutableMapOf<String,String>()
        // Sent as query parameters, which take no null values.
        bean.relationalType?.let { map["relationalType"] = it }
        bean.relationId?.let { map["relationId"] = it }
        bean.packageId?.let { map["packageId"] = it }
        // If all three ids are null the map is empty and the request is still sent.
        mModel.deleteArticle(map)
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object: ErrorHandleSubscriber<String>(mErrorHandler){
                // The view is nullable here, so success is dropped when none is given; with no
                // onError override, failures reach only the shared handler.
                override fun onNext(t: String) {
                    mRootView?.deleteSuccess()
                    mRootView?.showMessage("取消收藏")
                }
            })

    }

    /**
     * xc/gj收藏获取xc/gj收藏列表
     */
    fun getXCCollect(isGj : Boolean, mRootView : XCCollectionView){
        // Maps the flag to the type string: true gives "gj", false gives "xc".
        mModel.getXCCollect(if (isGj) "gj" else "xc")
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object :ErrorHandleSubscriber<List<XCCollectListEntity>>(mErrorHandler){
                override fun onNext(t: List<XCCollectListEntity>) {
                    mRootView.XcSuccess(t)
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.onError()
                }
            })
    }

    /**
     * 点击xc/gj 收藏进入页面
     */
    fun goToExam(isGj: Boolean, typeId : Long , activity : Activity){
        // Uses the same flag-to-string mapping as getXCCollect, plus the id of the chosen type.
        mModel.goToExam(if (isGj) "gj" else "xc",typeId)
            .compose(RxUtils.applySchedulers(this))
            .subscribe(object :ErrorHandleSubscriber<java.util.ArrayList<EAIBrushBean.QuestionListBean>>(mErrorHandler){
                // There is no onError override, so on failure the shared handler reports it and no
                // screen opens.
                override fun onNext(t: java.util.ArrayList<EAIBrushBean.QuestionListBean>) {
                    // isGj is passed on so the exam screen runs with the matching practice type.
                    XCCollectionExamActivity.launch(activity,t,isGj)
                }
            })
    }

}
