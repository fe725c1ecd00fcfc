/*
 * Wraps the speed training HTTP calls and two collection calls, reducing each server response to
 * the one value callers use. Every method builds its Retrofit service from the manager on each
 * call. The speed calls pass "gj" or "xc" as the type path segment, according to mIsGj. Most
 * methods unwrap results, but setSave returns the response message instead. Nothing is cached;
 * presenters subscribe to the returned Observables.
 */
package cyvelor.sirdc.com.xclibrary.speed.mvp.model

import io.reactivex.Observable

import me.jessyan.art.mvp.IModel
import me.jessyan.art.mvp.IRepositoryManager

import cyvelor.sirdc.com.xclibrary.eai.mvp.model.EAIBrushBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.SaveEaiBean
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiBrushService
import cyvelor.sirdc.com.xclibrary.eai.mvp.model.XCEaiReportEntity

/**
 * Both presenters obtain this through createRepository and use it as their model.
 */
class XCSpeedTrainRepository(manager: IRepositoryManager) : IModel {
    /**
     * Source of every service instance. The add and delete collection calls use the brush service
     * rather than the speed service, so no gj/xc choice applies to them.
     */
    var mManager: IRepositoryManager = manager

    /**
     * @param data 答题数据
     * @return 返回信息
     * @desc 提交答题信息
     */
    fun setSave(data: SaveEaiBean, mIsGj: Boolean): Observable<String> =
            mManager.createRetrofitService(XCSpeedTrainService::class.java)
                    .setSave(data, if (mIsGj) "gj" else "xc")
                    .map { t -> t.message }


    /**
     * @return 返回 速度训练数据
     * @desc 获取 速度训练 数据
     */
    fun getSpeed(mIsGj: Boolean): Observable<EAIBrushBean> =
            mManager.createRetrofitService(XCSpeedTrainService::class.java)
                    .getSpeed(if (mIsGj) "gj" else "xc")
                    .map { t -> t.results }


    /**
     * @return 返回 速度训练 报告数据
     * @desc 获取 速度训练 报告数据
     */
    fun getReport(recordId: Long, mIsGj: Boolean): Observable<XCEaiReportEntity> =
            mManager.createRetrofitService(XCSpeedTrainService::class.java)
                    .getReport(recordId, if (mIsGj) "gj" else "xc")
                    .map { t -> t.results }

    /**
     * @param data 答题数据
     * @desc 保存答题数据
     */
    fun putExam(data: SaveEaiBean, mIsGj: Boolean): Observable<Long> =
            mManager.createRetrofitService(XCSpeedTrainService::class.java)
                    .putExam(data, if (mIsGj) "gj" else "xc")
                    .map { t -> t.results }


    /**
     * @param questionId 题目id
     * @desc 收藏题目接口
     */
    fun addCollection(questionId: Long): Observable<String> =
            mManager.createRetrofitService(XCEaiBrushService::class.java)
                    .addCollection(questionId)
                    .map { t -> t.results }

    /**
     * @param questionId 题目id
     * @desc 取消收藏题目接口
     */
    fun deleteCollection(questionId: Long): Observable<String> =
            mManager.createRetrofitService(XCEaiBrushService::class.java)
                    .deleteCollection(questionId)
                    .map { t -> t.results }


    override fun onDestroy() {

    }
}
