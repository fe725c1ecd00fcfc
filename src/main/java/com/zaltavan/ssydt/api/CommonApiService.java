package com.zaltavan.ssydt.api;

import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.common.model.AreaEntity;
import com.zaltavan.ssydt.app.common.model.BannerEntity;
import com.zaltavan.ssydt.app.common.model.FeedBackEntity;
import com.zaltavan.ssydt.app.common.model.NoticeEntity;
import com.zaltavan.ssydt.app.common.model.ShareEntity;
import com.zaltavan.ssydt.app.common.model.UploadImageTokenEntity;
import com.zaltavan.ssydt.app.home.SsCommonBannerQueryVO;
import com.zaltavan.ssydt.app.mine.model.ReplyFeedBackEntity;
import com.zaltavan.ssydt.app.questions.model.NewHotTagEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Retrofit declarations for shared endpoints: area lists, hot search, banners, share content,
 * feedback, the image upload token and upload, the activity reward and the notice. Area data is
 * fetched level by level: provinces first, then cities by province id, then counties by city id.
 * Every call but uploadOneFile returns an Observable of HttpResult. uploadOneFile returns a plain
 * Call with the raw response body.
 */
public interface CommonApiService {
    @GET("/api/common/provinces")
    Observable<HttpResult<List<AreaEntity>>> getProvinces();

    @GET("/api/common/province/{provinceId}/citys")
    Observable<HttpResult<List<AreaEntity>>> getCitys(@Path("provinceId") String provinceId);

    @GET("/api/common/province/city/{cityId}/countys")
    Observable<HttpResult<List<AreaEntity>>> getCountys(@Path("cityId") String cityId);

    @POST("/api/common/hotSearch")
    Observable<HttpResult<List<NewHotTagEntity>>> hotSearch();

    /**
     * Banners are requested by POST with an SsCommonBannerQueryVO body rather than by query
     * parameters.
     */
    @POST("/api/common/banners")
    Observable<HttpResult<List<BannerEntity>>> getBanners(@Body SsCommonBannerQueryVO position);

    @GET("/api/common/share/question/{questionId}")
    Observable<HttpResult<ShareEntity>> getQuestionShare(@Path("questionId") Long questionId);

    @GET("/api/common/share/article/{articleId}")
    Observable<HttpResult<ShareEntity>> getArticleShare(@Path("articleId") Long articleId);

    @POST("/api/common/feedback")
    Observable<HttpResult<String>> feedBack(@Body FeedBackEntity feedBackEntity);

    @GET("/api/common/feedback/{feedbackId}")
    Observable<HttpResult<ReplyFeedBackEntity>> replyFD(@Path("feedbackId") String feedbackId);

    @GET("/api/common/qiniu/simpleUpToken/{number}")
    Observable<HttpResult<UploadImageTokenEntity>> getUploadImageToken(@Path("number") String number);

    @GET("/api/common/share/game")
    Observable<HttpResult<ShareEntity>> getGameShare();
    
    /**
     * The relative path upload has no leading slash, so Retrofit resolves it under the base URL's
     * path; the caller must execute or enqueue the returned Call itself.
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadOneFile(@Part MultipartBody.Part file);

    /**
     * GET and POST share this path: GET returns a Boolean, POST returns a string.
     */
    @GET("/api/activity/reward")
    Observable<HttpResult<Boolean>> getReward();

    @POST("/api/activity/reward")
    Observable<HttpResult<String>> postReward();

    @GET("/api/common/notice")
    Observable<HttpResult<NoticeEntity>> getCommonNotice();

    /**
     * Both type and recordId are path segments; a null recordId makes Retrofit throw
     * IllegalArgumentException.
     */
    @GET("/api/common/share/exam-report/type/{type}/recordId/{recordId}")
    Observable<HttpResult<ShareEntity>> getReportShare(@Path("type") String type,@Path("recordId") Long recordId);
}
