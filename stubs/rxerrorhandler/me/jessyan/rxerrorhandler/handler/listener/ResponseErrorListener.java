// Stand-in for RxErrorHandler 2.x (me.jessyan.rxerrorhandler), which no registry here serves.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;
import android.util.Log;

/** Hears every error that reaches an {@link me.jessyan.rxerrorhandler.core.RxErrorHandler}. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);

    /** Shows nothing; only logs the error. */
    ResponseErrorListener EMPTY = (context, t) -> Log.w("RxErrorHandler", "request failed", t);
}
