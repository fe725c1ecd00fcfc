/*
 * Fetches answer records through CommonApi, passing "gj" or "xc" according to the boolean flag. It
 * then casts each response's results to a mutable entity list for the presenter.
 */
package cyvelor.sirdc.com.xclibrary.answerRecord.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.sirdc.com.xclibrary.aacp.api.CommonApi

class XCAnswerRecordRepository(manager: IRepositoryManager) : IModel {
    private var mManager: IRepositoryManager = manager

    fun getAnswerRecord(bean: XCAnswerPostBean, mIsGj: Boolean): Observable<MutableList<XCAnswerRecordEntity>> {
        return mManager.createRetrofitService(CommonApi::class.java).getAnswerRecord(if (mIsGj) "gj" else "xc", bean)
                .map { it.results as MutableList<XCAnswerRecordEntity> }
    }

    override fun onDestroy() {

    }
}
