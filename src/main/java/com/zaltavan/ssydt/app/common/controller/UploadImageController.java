/*
 * Uploads one picture file as a multipart part and hands the address the server returns back to
 * the caller. upload shows the loading dialog and then runs a blocking Retrofit call on the io
 * scheduler. It parses the body into HttpResult and checks the business code, then delivers the
 * String results on the main thread. putFeedBack and uploadUserHead share this path, so both
 * report success through uploadUserHeadSuccess. Any failure reaches onError, which closes the
 * dialog and shows one fixed message.
 */
package com.zaltavan.ssydt.app.common.controller;

import com.common.base.BaseCode;
import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResult;
import com.common.http.retrofit.RetrofitWapper;
import com.common.http.retrofit.exception.ApiException;
import com.common.parse.GsonManager;
import com.zaltavan.ssydt.api.CommonApiService;
import com.zaltavan.ssydt.app.common.controller.callback.UploadImageCallBack;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads a picture file as the multipart part "file" to CommonApiService.uploadOneFile. The answer
 * is the usual {code, message, results} envelope with the picture's address in results; that
 * address is handed to uploadUserHeadSuccess.
 */
public class UploadImageController {

    private CommonApiService mCommonApiService;

    public UploadImageController() {
        // One service instance is created per controller and reused for each of its uploads.
        mCommonApiService = RetrofitWapper.getRetrofitWapperInstance().create(CommonApiService.class);
    }

    /**
     * Uploads one picture of a feedback.
     */
    public void putFeedBack(String path, final UploadImageCallBack uploadImageCallBack) {
        upload(path, uploadImageCallBack);
    }

    /**
     * Uploads a new head picture.
     */
    public void uploadUserHead(String path, final UploadImageCallBack uploadImageCallBack) {
        upload(path, uploadImageCallBack);
    }

    private void upload(String path, final UploadImageCallBack uploadImageCallBack) {
        File file = new File(path);
        final MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The dialog is shown on the calling thread before any work is scheduled; both onNext and
        // onError close it.
        uploadImageCallBack.showLoadingDialog();
        Observable.fromCallable(() -> {
            // The blocking execute is allowed here because subscribeOn moves this callable to the
            // io scheduler.
            Response<ResponseBody> response = mCommonApiService.uploadOneFile(part).execute();
            if (!response.isSuccessful()) {
                // A non-2xx status becomes an error that ends in onError.
                throw new HttpException(response);
            }
            HttpResult result = GsonManager.gsonToBean(response.body().string(), HttpResult.class);
            // The same business-code rule as the Retrofit converter: anything but 200 is an error.
            if (!BaseCode.SUCCESS.equals(result.getCode())) {
                throw new ApiException(result.getCode(), result.getMessage());
            }
            // If results is not a String, the cast throws, and that failure also ends in onError.
            return (String) result.getResults();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onNext(String imageUrl) {
                        uploadImageCallBack.cancelLoadingDialog();
                        uploadImageCallBack.uploadUserHeadSuccess(imageUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super runs first so that BaseSubscriber does its own handling before the
                        // dialog is closed and the message is shown.
                        super.onError(e);
                        uploadImageCallBack.cancelLoadingDialog();
                        uploadImageCallBack.showMsg("图片上传失败");
                    }
                });
    }
}
