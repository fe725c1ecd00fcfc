/*
 * Wraps three task requests (the task list, claiming a task's reward and reading the sign state)
 * around one TaskApiService proxy. Each runs on the io scheduler, is unwrapped on the main thread
 * and is passed to a callback; only the list request also reports failure.
 */
package com.zaltavan.ssydt.app.common.controller;

import com.common.base.BaseSubscriber;
import com.common.http.retrofit.HttpResultFun;
import com.common.http.retrofit.RetrofitWapper;
import com.zaltavan.ssydt.api.TaskApiService;
import com.zaltavan.ssydt.app.common.controller.callback.SignCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.TaskCallBack;
import com.zaltavan.ssydt.app.mine.model.TaskEntity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：任务
 */

public class TaskController {

    private TaskApiService mTaskApiService;

    public TaskController() {
        mTaskApiService = RetrofitWapper.getRetrofitWapperInstance().create(TaskApiService.class);
    }

    public void getTaskList(final TaskCallBack taskCallBack) {
        // The list is always requested with the fixed type "01"; callers cannot choose another.
        mTaskApiService.getTaskList("01")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<List<TaskEntity>>())
                .subscribe(new BaseSubscriber<List<TaskEntity>>() {

                    @Override
                    public void onNext(List<TaskEntity> list) {
                        taskCallBack.getTaskListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then getTaskListFailed gives the caller its
                        // only failure signal.
                        super.onError(e);
                        taskCallBack.getTaskListFailed();
                    }
                });
    }

    /**
     * The server's string reply is discarded. Success is signalled with no data, and a failed
     * claim produces no callback.
     */
    public void getTaskReward(Long taskId, final TaskCallBack taskCallBack) {
        mTaskApiService.getTaskReward(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<String>())
                .subscribe(new BaseSubscriber<String>() {

                    @Override
                    public void onNext(String list) {
                        taskCallBack.getTaskRewardSuccess();
                    }
                });
    }


    /**
     * The Integer state is passed through as received; interpreting its values is left to the
     * SignCallBack.
     */
    public void doSignState(final SignCallBack signCallBack) {
        mTaskApiService.doSignState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFun<Integer>())
                .subscribe(new BaseSubscriber<Integer>() {

                    @Override
                    public void onNext(Integer state) {
                        signCallBack.doSignStateSuccess(state);
                    }

                });
    }

}
