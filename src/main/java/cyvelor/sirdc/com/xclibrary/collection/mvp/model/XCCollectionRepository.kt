/*
 * Gets the user's collected articles and exam categories, deletes articles and loads exam
 * questions. Every call gets the CommonApi Retrofit service from the repository manager. Each
 * method maps the response to its results field cast to the expected type. A payload of another
 * type fails within the returned Observable when that map runs.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.model

import io.reactivex.Observable
import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager
import cyvelor.sirdc.com.xclibrary.aacp.api.CommonApi
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean

class XCCollectionRepository(private var mManager: IRepositoryManager) : IModel {
    override fun onDestroy() {
    }

    fun getArticleCollect(params: XCCollectionPostBean): Observable<List<SLArticleListEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .getArticleCollect(params)
                .map { it.results as List<SLArticleListEntity> }
    }

    fun deleteArticle(params: Map<String, String>): Observable<String> {
        return mManager.createRetrofitService(CommonApi::class.java)
                .deleteArticle(params)
                .map { it.results as String }
    }


    fun getXCCollect(path: String): Observable<List<XCCollectListEntity>> {
        return mManager.createRetrofitService<CommonApi>(CommonApi::class.java!!)
                .getXCCollect(path)
                .map { it.results as List<XCCollectListEntity> }
    }

    /**
     * typeId is sent together with path. The results are cast to ArrayList, so callers get a
     * mutable list of questions.
     */
    fun goToExam(path: String, typeId: Long): Observable<ArrayList<EAIBrushBean.QuestionListBean>> {
        return mManager.createRetrofitService<CommonApi>(CommonApi::class.java!!)
                .goToExam(path, typeId)
                .map { it.results as ArrayList<EAIBrushBean.QuestionListBean> }
    }
}
