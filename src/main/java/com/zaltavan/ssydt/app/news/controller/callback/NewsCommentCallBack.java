/*
 * Receives a single comment detail and a comment list load, with a separate failure hook for the
 * list.
 */
package com.zaltavan.ssydt.app.news.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;

import java.util.List;

public interface NewsCommentCallBack extends BaseCallBack {

    void getNewsCommentDetail(NewsCommentDetailEntity entity);

    void getNewCommentsSuccess(List<NewsCommentDetailEntity> list);

    void getNewCommentsFailed();

}
