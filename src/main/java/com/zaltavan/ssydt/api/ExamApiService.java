package com.zaltavan.ssydt.api;

import com.common.common.SysAttrsEntity;
import com.common.http.retrofit.HttpResult;
import com.zaltavan.ssydt.app.exam.model.CollectionQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportEntity;
import com.zaltavan.ssydt.app.exam.model.ExamQZSTReportListEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTExamQuestionEntity;
import com.zaltavan.ssydt.app.exam.model.QZSTSyncExamEntity;
import com.zaltavan.ssydt.app.exam.model.UserExamProgressEntity;
import com.zaltavan.ssydt.app.mine.model.ErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.MineErrorsEntity;
import com.zaltavan.ssydt.app.mine.model.SyncErrorsQuestionEntity;
import com.zaltavan.ssydt.app.mine.model.UserExamInfoEntity;
import com.zaltavan.ssydt.app.mine.model.UserFavoQuestionListEntity;
import com.zaltavan.ssydt.app.questions.model.EaiAllEntity;
import com.zaltavan.ssydt.app.questions.model.HotTagEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsListEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsReportEntity;
import com.zaltavan.ssydt.app.questions.model.QuestionsSyncEntity;
import com.zaltavan.ssydt.app.record.model.RecordEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit declarations for papers and their answer records, mistake and collection lists, the
 * current test, test records and the user's exam info. Paper and test records share one pattern: a
 * POST returns the question set. Calls keyed by recordId then use GET for the report, POST to
 * submit and PUT to sync progress, all on one path. Bulk deletes of mistakes and collections use
 * unversioned paths, while single removals and the lists use v2.
 */
public interface ExamApiService {

    /**
     * Every filter is a boxed type and Retrofit omits null query values, so callers can leave out
     * paging or any filter by passing null.
     */
    @GET("/api/exam/papers")
    Observable<HttpResult<List<QuestionsListEntity>>> getQuestionList(@Query("lastId") Long lastId,
                                                                      @Query("pageSize") Integer pageSize,
                                                                      @Query("paperType") String paperType,
                                                                      @Query("area") String area,
                                                                      @Query("belongYearMonth") String belongYearMonth,
                                                                      @Query("paperName") String paperName);

    @POST("/api/exam/paper/{paperId}/records")
    Observable<HttpResult<QuestionsEntity>> getQuestions(@Path("paperId") Long paperId);

    @GET("/api/exam/paper/records/{recordId}")
    Observable<HttpResult<QuestionsReportEntity>> getQuestionsReport(@Path("recordId") Long recordId);

    /**
     * Same path as the report GET and the sync PUT; only the HTTP method separates submitting from
     * syncing progress, so changing one annotation changes which server action runs.
     */
    @POST("/api/exam/paper/records/{recordId}")
    Observable<HttpResult<String>> submitQuestionCard(@Path("recordId") Long recordId,
                                                      @Body QuestionsSyncEntity QuestionsSyncEntity);

    @PUT("/api/exam/paper/records/{recordId}")
    Observable<HttpResult<String>> syncQuestionProgress(@Path("recordId") Long recordId,
                                                        @Body QuestionsSyncEntity QuestionsSyncEntity);

    /**
     * paperId is a Long here but a String in getFavosQuestions, so the two calls take ids in
     * different forms; a null goodsId drops that query parameter.
     */
    @GET("/api/exam/v2/error/{paperId}/questions")
    Observable<HttpResult<ErrorsQuestionEntity>> getErrorsQuestions(@Path("paperId") Long paperId,
                                                                    @Query("goodsId") String goodsId);


    @GET("/api/exam/v2/collection/{paperId}/questions")
    Observable<HttpResult<ErrorsQuestionEntity>> getFavosQuestions(@Path("paperId") String paperId,
                                                                    @Query("goodsId") String goodsId);

    /**
     * The month is a path segment, not a query, so it must be non-null or Retrofit throws
     * IllegalArgumentException.
     */
    @PUT("/api/exam/error/records/{belongYearMonth}")
    Observable<HttpResult<String>> syncErrorsQuestionId(@Path("belongYearMonth") String belongYearMonth, @Body SyncErrorsQuestionEntity errors);

    /**
     * Takes no id and no body, so the request identifies nothing beyond the path itself.
     */
    @DELETE("/api/exam/error/questions")
    Observable<HttpResult<String>> removeAllErrorQuestions();

    @DELETE("/api/exam/v2/error/questions/{errorId}")
    Observable<HttpResult<String>> removeErrorQuestion(@Path("errorId") String errorId);

    /**
     * Each map entry becomes a query parameter. Retrofit rejects null keys or values.
     */
    @GET("/api/exam/v2/errors")
    Observable<HttpResult<List<MineErrorsEntity>>> getErrorsQuestionList(@QueryMap Map<String, Object> params);

    /**
     * The current test is written with POST on testsNow, cleared with DELETE on tests and read
     * with GET on tests/myNow; the three paths differ.
     */
    @POST("/api/exam/testsNow")
    Observable<HttpResult<String>> setUserExamProgress();

    @DELETE("/api/exam/tests")
    Observable<HttpResult<String>> delUserExamProgress();

    @GET("/api/exam/tests/myNow")
    Observable<HttpResult<UserExamProgressEntity>> getUserExamProgress();

    /**
     * type is a path segment; the response is a list of SysAttrsEntity.
     */
    @GET("/api/exam/paper/parameter/{type}")
    Observable<HttpResult<List<SysAttrsEntity>>> getQuestionsType(@Path("type") String type);

    /**
     * Mirrors the paper record calls but without a paperId: this POST takes no arguments, and the
     * report, submit and sync calls share one recordsNow/{recordId} path.
     */
    @POST("/api/exam/test/recordsNow")
    Observable<HttpResult<QZSTExamQuestionEntity>> getExamQZSTList();

    @GET("/api/exam/test/recordsNow/{recordId}")
    Observable<HttpResult<ExamQZSTReportEntity>> getExamReport(@Path("recordId") Long recordId);

    @POST("/api/exam/test/recordsNow/{recordId}")
    Observable<HttpResult<String>> submitExamCard(@Path("recordId") Long recordId,
                                                  @Body QZSTSyncExamEntity examSyncEntity);

    @PUT("/api/exam/test/recordsNow/{recordId}")
    Observable<HttpResult<String>> syncExamProgress(@Path("recordId") Long recordId,
                                                    @Body QZSTSyncExamEntity examSyncEntity);

    /**
     * recordType is a path segment, and a null lastId is dropped from the query.
     */
    @GET("/api/exam/exam/records/{recordType}")
    Observable<HttpResult<List<RecordEntity>>> getRecords(@Path("recordType") String recordType,
                                                          @Query("lastId") Long lastId);

    @GET("/api/exam/paper/type-hots")
    Observable<HttpResult<List<HotTagEntity>>> getHotTags();

    /**
     * PUT and GET share infos/my: PUT sends a UserExamInfoEntity body and GET returns one.
     */
    @PUT("/api/exam/infos/my")
    Observable<HttpResult<String>> updateMyExamInfo(@Body UserExamInfoEntity entity);

    @GET("/api/exam/infos/my")
    Observable<HttpResult<UserExamInfoEntity>> getMyExamInfo();

    /**
     * pageSize is a primitive int and is always sent; only lastId can be omitted, by passing null.
     */
    @GET("/api/exam/test/recordsNow/my")
    Observable<HttpResult<List<ExamQZSTReportListEntity>>> getUserReportList(@Query("lastId") Long lastId, @Query("pageSize") int pageSize);


    /**
     * Bulk removal uses the unversioned collection path, while adding and removing single
     * questions use v2.
     */
    @DELETE("/api/exam/collection/questions")
    Observable<HttpResult<String>> removeAllFavoQuestions();

    @POST("/api/exam/v2/collection/questions")
    Observable<HttpResult<String>> addQuestionFavo(@Body CollectionQuestionEntity collectionQuestionEntity);

    /**
     * Both ids are path segments, paperId as a String and questionId as a Long; a null in either
     * makes Retrofit throw IllegalArgumentException.
     */
    @DELETE("/api/exam/v2/collection/questions/{paperId}/{questionId}")
    Observable<HttpResult<String>> removeQuestionFavo(@Path("paperId") String paperId, @Path("questionId") Long questionId);
    /**
     * As with getErrorsQuestionList, each map entry becomes a query parameter, and null keys or
     * values are rejected.
     */
    @GET("/api/exam/v2/collections")
    Observable<HttpResult<List<UserFavoQuestionListEntity>>> getUserFavoQuestionList(@QueryMap Map<String, Object> params);
    @GET("/api/exam/test/question")
    Observable<HttpResult<EaiAllEntity>> getEaiAll();


}
