/*
 * Turns Retrofit service calls into Observables that unwrap the response's results field into a
 * typed value. Each method gets its service from IRepositoryManager.createRetrofitService, then
 * maps the response with a cast. Most methods turn isGj into "gj" or "xc" as the first service
 * argument; the collection and lookup calls take no such flag. Casts to List types are unchecked
 * at run time because of erasure, so a wrong element type only fails when an element is read.
 */
package cyvelor.sirdc.com.xclibrary.zhenti.mvp.presenter

import com.common.base.BaseCode
import com.common.common.SysAttrsEntity
import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiBrushService
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCPostZTListBean
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZTReportEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiDetailEntity
import cyvelor.sirdc.com.xclibrary.zhenti.mvp.model.XCZhenTiEntity

 class XCZhenTiRepository(manager: IRepositoryManager) : IModel {
    private var mManager: IRepositoryManager = manager


    fun zhenTiList(bean: XCPostZTListBean, isGj: Boolean): Observable<List<XCZhenTiEntity>> {
        return mManager.createRetrofitService(XCZTService::class.java).zhenTiList(if (isGj) "gj" else "xc", bean)
                .map {
                    it.results as List<XCZhenTiEntity>
                }
    }


    /**
     * On BaseCode.SUCCESS this emits the response message; with any other code it emits results
     * cast to String. So a success response yields its message text, and a failure response yields
     * its results text.
     */
    fun setSave(paperId: Long, data: SaveEaiBean, isGj: Boolean): Observable<String> {
        return mManager.createRetrofitService(XCZTService::class.java).setSave(if (isGj) "gj" else "xc", paperId, data)
                .map {
                    if (it.code == BaseCode.SUCCESS) it.message else it.results as String
                }
    }

    fun zhentiDetail(paperId: Long, isGj: Boolean): Observable<XCZhenTiDetailEntity> {
        return mManager.createRetrofitService(XCZTService::class.java).zhentiDetail(if (isGj) "gj" else "xc", paperId)
                .map { it.results as XCZhenTiDetailEntity }
    }

    fun getAreas(type:String): Observable<List<String>> {
        return mManager.createRetrofitService(XCZTService::class.java).getAreas(type)
                .map { it.results as List<String> }
    }

    /**
     * Collection add and delete go through XCEaiBrushService instead of XCZTService.
     */
    fun addCollection(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(XCEaiBrushService::class.java).addCollection(questionId)
                .map { it.results as String }
    }

    fun deleteCollection(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(XCEaiBrushService::class.java).deleteCollection(questionId)
                .map { it.results as String }
    }

    fun putExam(paperId: Long, data: SaveEaiBean, isGj: Boolean): Observable<Long> {
        return mManager.createRetrofitService(XCZTService::class.java).putExam(if (isGj) "gj" else "xc",paperId, data)
                .map { it.results as Long }
    }

    fun getReport(recordId: Long, isGj: Boolean): Observable<XCZTReportEntity> {
        return mManager.createRetrofitService(XCZTService::class.java)
                .getReport(if (isGj) "gj" else "xc",recordId)
                .map { it.results as XCZTReportEntity }
    }

    /**
     * Calls a separate V2 endpoint with the same arguments and result type as getReport.
     */
    fun getReportV2(recordId: Long, isGj: Boolean): Observable<XCZTReportEntity> {
        return mManager.createRetrofitService(XCZTService::class.java)
                .getReportV2(if (isGj) "gj" else "xc",recordId)
                .map { it.results as XCZTReportEntity }
    }

    fun getSysAttrs(basType:String): Observable<List<SysAttrsEntity>> {
        return mManager.createRetrofitService(XCZTService::class.java).getSysAttrs(basType)
                .map { it.results as List<SysAttrsEntity> }
    }

    /**
     * Left empty: the repository holds nothing except the manager reference.
     */
    override fun onDestroy() {

    }



}
