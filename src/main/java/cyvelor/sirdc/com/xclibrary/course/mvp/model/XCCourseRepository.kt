/*
 * Wraps SLCourseService for presenters: each method asks the IRepositoryManager for the Retrofit
 * service and maps the BaseResponse down to its results, so callers receive only the payload type.
 */
package cyvelor.sirdc.com.xclibrary.course.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.sirdc.com.xclibrary.aacp.api.BaseResponse

class XCCourseRepository(private val mManager: IRepositoryManager) : IModel {


    /**
     * Under RxJava 2, a null results value makes map signal onError with a NullPointerException
     * instead of emitting.
     */
    fun getCourseInfo(goodsId: Int): Observable<SLCourseInfoEntity> {
        return mManager.createRetrofitService(SLCourseService::class.java).getCourseInfo(goodsId).map { response ->
            response.results
        }
    }

    fun getCatalogDetail(goodsId: Int): Observable<List<SLChapterDirectorEntity>> {
        return mManager.createRetrofitService(SLCourseService::class.java).getCatalogDetail(goodsId).map { response -> response.results }
    }

    fun getMyCourseList() : Observable<List<SLCourseInfoEntity>>{
        return mManager.createRetrofitService(SLCourseService::class.java).getMyCourseList().map { response -> response.results }
    }


    /**
     * The repository holds no resources of its own, so there is nothing to release here.
     */
    override fun onDestroy() {

    }
}
