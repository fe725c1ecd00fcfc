/*
 * Sends article, like, favourite and course requests and hands the results to a NewsCallBack or
 * CourseCallBack. The two article-detail calls use HttpUtil with a JsonCallBack and pass the raw
 * JSON string on. Every other call goes through apiService: it subscribes on the io scheduler,
 * observes on the Android main thread and unwraps the response with HttpResultFun before onNext.
 * Only the HttpUtil calls report failure to the callback, because the Rx subscribers here override
 * only onNext. Calls are independent, and apiService is the only state they share.
 */
package com.zaltavan.ssydt.app.unit.controller;

import com.common.base.BaseSubscriber;
import com.common.http.okhttp.HttpUtil;
import com.common.http.URLHelper;
import com.common.http.okhttp.JsonCallBack;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.SkillApiService;
import com.zaltavan.ssydt.app.news.controller.callback.CourseCallBack;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCallBack;
import com.zaltavan.ssydt.app.news.model.NewsBottomInfoEntity;
import com.zaltavan.ssydt.app.unit.model.CourseEntity;
import com.zaltavan.ssydt.app.unit.model.PraiseEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文章内容、点赞、收藏接口
 */
public class ContentListController {

    /**
     * Created once per controller from the shared RetrofitWapper instance and reused by every
     * Rx-based method below.
     */
    private SkillApiService apiService =
            RetrofitWapper.getRetrofitWapperInstance().create(SkillApiService.class);

    public void getNewsContent(String id, final NewsCallBack newsCallBack) {
        // The id is appended to the path unchanged, so an id of 42 requests BASE_URL +
        // "api/ss/xc/article/detail/42". A null id becomes the text "null" through string
        // concatenation.
        new HttpUtil().doGet(URLHelper.BASE_URL + "api/ss/xc/article/detail/" +
                id, new JsonCallBack() {
            @Override
            public void onSuccess(String data) {
                newsCallBack.getNewsContentSuccess(data);
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the caller is told to close its loading dialog and then to show an
                // error. On success only getNewsContentSuccess is called, so closing the dialog
                // there is left to the callback.
                newsCallBack.cancelLoadingDialog();
                newsCallBack.showError();
            }
        });
    }

    public void getNewsDetail(String id, final NewsCallBack newsCallBack) {
        // Same flow as getNewsContent, but against the AppArticle/detail path, with success
        // reported through getNewsDetailSuccess.
        new HttpUtil().doGet(URLHelper.BASE_URL + "api/ss/xc/AppArticle/detail/" +
                id, new JsonCallBack() {
            @Override
            public void onSuccess(String data) {
                newsCallBack.getNewsDetailSuccess(data);
            }

            @Override
            public void onFailed(Exception e) {
                newsCallBack.cancelLoadingDialog();
                newsCallBack.showError();
            }
        });
    }

    public void getNewsBottomInfo(String id, final NewsCallBack newsCallBack) {
        // Because observeOn comes before map, HttpResultFun and onNext both run on the main
        // thread, while the request itself runs on io.
        apiService.getArticleBottomInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<NewsBottomInfoEntity>())
                .subscribe(new BaseSubscriber<NewsBottomInfoEntity>() {
                    @Override
                    public void onNext(NewsBottomInfoEntity newsBottomInfoEntity) {
                        newsCallBack.getNewsBottomInfoSuccess(newsBottomInfoEntity);
                    }
                });
    }

    public void doLikeNews(String type, String id, final NewsCallBack newsCallBack) {
        // The type and id are wrapped into a PraiseEntity request body. doDislikeNews, doFavoNews
        // and doDisFavoNews build the same body and differ only in endpoint and message.
        PraiseEntity praiseEntity = new PraiseEntity();
        praiseEntity.setRelationalType(type);
        praiseEntity.setRelationId(id);

        apiService.doLikeNews(praiseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The server's string result is ignored, and only a fixed message text
                        // reaches the callback.
                        newsCallBack.showMsg("点赞成功");
                    }
                });
    }

    public void doDislikeNews(String type, String id, final NewsCallBack newsCallBack) {

        PraiseEntity praiseEntity = new PraiseEntity();
        praiseEntity.setRelationalType(type);
        praiseEntity.setRelationId(id);

        apiService.doDislikeNews(praiseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        newsCallBack.showMsg("取消点赞");
                    }
                });
    }

    public void doDisFavoNews(String type, String id, final NewsCallBack newsCallBack) {

        PraiseEntity praiseEntity = new PraiseEntity();
        praiseEntity.setRelationalType(type);
        praiseEntity.setRelationId(id);

        apiService.doDisFavoNews(praiseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        newsCallBack.showMsg("取消收藏");
                    }
                });
    }

    public void doFavoNews(String type, String id, final NewsCallBack newsCallBack) {

        PraiseEntity praiseEntity = new PraiseEntity();
        praiseEntity.setRelationalType(type);
        praiseEntity.setRelationId(id);

        apiService.doFavoNews(praiseEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        newsCallBack.showMsg("收藏成功");
                    }
                });
    }

    /**
     * Here type is an int, unlike the String type of the like and favourite calls, and it is
     * passed straight to the service together with the id.
     */
    public void getCourseResource(int type, String id, final CourseCallBack callBack) {
        apiService.getCourseResource(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<CourseEntity>())
                .subscribe(new BaseSubscriber<CourseEntity>() {
                    @Override
                    public void onNext(CourseEntity courseEntity) {
                        callBack.getContentSuccess(courseEntity);
                    }
                });
    }

    public void updateCourseResource(int type, String id, final CourseCallBack callBack) {
        apiService.updateCourseResource(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Unlike the like and favourite calls, this one forwards the server's
                        // string to the callback unchanged.
                        callBack.updateCourseResource(s);
                    }
                });
    }
}
