/*
 * Rx mapping step that unwraps an HttpResult and passes on only its results payload.
 */
package com.common.http.retrofit;

import rx.functions.Func1;

/**
 * 从返回结果中取出 results
 */

public class HttpResultFun<T> implements Func1<HttpResult<T>, T> {
    @Override
    public T call(HttpResult<T> httpResult) {
        return httpResult.getResults();
    }
}
