/*
 * Callbacks that NewsListController uses to report list, type and failure results. The nested
 * HomeNewsList receives the two paged home loads and getShuBen.
 */
package com.zaltavan.ssydt.app.news.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.exam.model.ShuBenEntity;
import com.zaltavan.ssydt.app.news.model.NewsListEntity;
import com.zaltavan.ssydt.app.news.model.NewsTypeEntity;

import java.util.List;

public interface NewsListCallBack extends BaseCallBack {

    void getNewsListSuccess(List<NewsListEntity> newsListEntities);

    void getNewsTypeSuccess(List<NewsTypeEntity> newsTypeEntities);

    /**
     * Also called when the type request fails.
     */
    void getNewsListFailed();

    /**
     * Does not extend BaseCallBack, so implementers supply only these four methods.
     */
    interface HomeNewsList {

        void getNewsListSuccess1(List<NewsListEntity> newsListEntities);

        void getNewsListSuccess2(List<NewsListEntity> newsListEntities);

        void getNewsListFailed();

        void getShuBen(List<ShuBenEntity> entities);
    }
}
