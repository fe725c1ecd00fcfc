/*
 * Declares the callbacks XCCollectionPresenter delivers to a collection screen; onError and
 * showMessage, also called by the presenter, come through MyView.
 */
package cyvelor.sirdc.com.xclibrary.collection.mvp.ui

import cyvelor.sirdc.com.xclibrary.aacp.base.ui.MyView
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SLArticleListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.SSCollectListEntity
import cyvelor.sirdc.com.xclibrary.collection.mvp.model.XCCollectListEntity

interface XCCollectionView : MyView {

    fun ArticleSuccess(data: List<SLArticleListEntity>)

    fun SsSuccess(data : SSCollectListEntity)

    fun XcSuccess(data : List<XCCollectListEntity>)

    fun deleteSuccess()
}
