/*
 * Model layer for special practice. Each method creates a Retrofit service through the repository
 * manager, issues one request and unwraps the BaseResponse to a single field. Special-practice
 * calls pass a path segment chosen from the caller's flag, while the collection calls reuse the
 * brush service and take no flag.
 */
package cyvelor.sirdc.com.xclibrary.special.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiBrushService
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity

class XCSpecialRepository( private val mManager: IRepositoryManager) : IModel {
    override fun onDestroy() {
    }

    /**
     * The flag picks the path segment: true gives "gj" and false gives "xc". For example, typeId 5
     * with false requests /api/ss/xc/special/5/questions.
     */
    fun getSpecialDetail(typeId: Long, mIsGj: Boolean): Observable<EAIBrushBean> {
        return mManager.createRetrofitService(
            XCSpecialService::class.java)
            .getSpecialDetail(if(mIsGj) "gj" else "xc",typeId)
            .map { it.results }
    }

    /**
     * Unlike the other calls, this maps the response's message field rather than results.
     */
    fun saveSpecial(data: SaveEaiBean, mIsGj: Boolean): Observable<String> {
        return mManager.createRetrofitService(XCSpecialService::class.java)
            .saveSpecial(if(mIsGj) "gj" else "xc",data)
            .map { it.message }
    }

    /**
     * Emits the Long carried in results, which XCSpecialCardPresenter stores as its Message
     * payload.
     */
    fun putExam(data: SaveEaiBean, mIsGj: Boolean): Observable<Long> {
        return mManager.createRetrofitService(XCSpecialService::class.java)
            .putExam(if(mIsGj) "gj" else "xc",data)
            .map { it.results }
    }

    fun getReport(reportId: Long, mIsGj: Boolean): Observable<XCEaiReportEntity> {
        return mManager.createRetrofitService(XCSpecialService::class.java)
            .getReport(if(mIsGj) "gj" else "xc",reportId)
            .map { it.results }
    }

    fun addCollection(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .addCollection(questionId)
                    .map { it.results }
    }

    fun deleteCollection(questionId: Long): Observable<String> {
        return mManager.createRetrofitService(XCEaiBrushService::class.java)
                .deleteCollection(questionId)
                .map { it.results }
    }
}
