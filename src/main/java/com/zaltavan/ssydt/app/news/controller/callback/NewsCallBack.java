/*
 * Receives article content, bottom info and detail results; the nested Collection interface adds
 * two no-argument hooks.
 */
package com.zaltavan.ssydt.app.news.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;

public interface NewsCallBack extends BaseCallBack {

    void getNewsContentSuccess(String content);

    void getNewsBottomInfoSuccess(NewsBottomInfoEntity infoEntity);

    void getNewsDetailSuccess(String content);

    interface Collection extends BaseCallBack {
        void cancelCollection();

        void setCollection();
    }
}
