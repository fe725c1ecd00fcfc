/*
 * Turns the Retrofit service calls into Observables for the presenters. Each method gets the
 * service from the injected repository manager. It passes isGj as the path segment "gj" when true
 * and "xc" otherwise. Every method except setSave unwraps the BaseResponse to its results value.
 * No state is kept beyond the manager, and a request starts only when a caller subscribes.
 */
package cyvelor.sirdc.com.xclibrary.eai.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.sirdc.com.xclibrary.aacp.api.BaseResponse

class XCEaiBrushRepository : IModel {

    /**
     * Source of the Retrofit service for every call; set once in the constructor.
     */
    private val mManager: IRepositoryManager

    constructor(manager: IRepositoryManager) {
        mManager = manager
    }

    /**
     * Fetches the question set; for example, getEaiBrush(true) requests /api/ss/gj/eai/questions
     * and emits only the results of the response.
     */
    fun getEaiBrush(isGj: Boolean): Observable<EAIBrushBean> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .getEaiBrush(if(isGj) "gj" else "xc")
                .map { it.results }
    }

    /**
     * Unlike the other methods, this keeps the whole BaseResponse, so the caller reads its fields.
     */
    fun setSave(data: SaveEaiBean,isGj: Boolean): Observable<BaseResponse<String>> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .setSave(data, if(isGj) "gj" else "xc")
    }

    /**
     * Submits the answers and emits the Long carried in results, which XCEaiBrushCardPresenter
     * stores in its Message.
     */
    fun putExam(data: SaveEaiBean,isGj: Boolean): Observable<Long> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .putExam(data, if(isGj) "gj" else "xc")
                .map { it.results }
    }

    fun getReport(recordId:Long,isGj: Boolean): Observable<XCEaiReportEntity> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .getReport(recordId, if(isGj) "gj" else "xc")
                .map { it.results }
    }

    /**
     * The four review fetches share argument order and result type and differ only in the service
     * endpoint they call.
     */
    fun getEaiBackLook(reportId:Long,lookType:Int,isGj: Boolean): Observable<List<EAIBackBean>> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .getEaiBackLook(reportId,lookType, if(isGj) "gj" else "xc")
                .map { it.results }
    }

    fun getSpecialBackLook(reportId:Long,lookType:Int,isGj: Boolean): Observable<List<EAIBackBean>> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .getSpecialBackLook(reportId,lookType, if(isGj) "gj" else "xc")
                .map { it.results }
    }

    fun getSpeedBackLook(reportId:Long,lookType:Int,isGj: Boolean): Observable<List<EAIBackBean>> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .getSpeedBackLook(reportId,lookType, if(isGj) "gj" else "xc")
                .map { it.results }
    }

    fun getZTBackLook(reportId:Long,lookType:Int,isGj: Boolean): Observable<List<EAIBackBean>> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .getZTBackLook(reportId,lookType, if(isGj) "gj" else "xc")
                .map { it.results }
    }

    /**
     * The collection calls take no isGj flag; their service paths carry a fixed segment instead.
     */
    fun addCollection(questionId: Long): Observable<String> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .addCollection(questionId)
                .map { it.results }
    }

    fun deleteCollection(questionId: Long): Observable<String> {
        return mManager
                .createRetrofitService(XCEaiBrushService::class.java)
                .deleteCollection(questionId)
                .map { it.results }
    }

    override fun onDestroy() {}

}
