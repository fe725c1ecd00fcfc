package cyvelor.sirdc.com.xclibrary.aacp.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;

/**
 * Threading for the presenters' requests: the request runs on the io scheduler and its results
 * arrive on the main thread. The subscription is handed to the presenter, so it ends when the
 * presenter is destroyed.
 */
public class RxUtils {

    /**
     * Without a view no loading indicator is shown.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final BasePresenter<?> presenter) {
        return applySchedulers(presenter, null, false);
    }

    /**
     * The view shows its loading indicator while the request runs.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final BasePresenter<?> presenter, final IView view) {
        return applySchedulers(presenter, view, true);
    }

    /**
     * showLoading false keeps the view's loading indicator hidden for this request.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final BasePresenter<?> presenter, final IView view,
                                                                  final boolean showLoading) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    presenter.addDispose(disposable);
                    if (view != null && showLoading) {
                        view.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (view != null && showLoading) {
                        view.hideLoading();
                    }
                });
    }
}
