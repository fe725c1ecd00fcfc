// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.base;

import android.app.Application;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Application that provides the AppComponent: one repository manager and one error handler whose
 * listener is the one set in {@link GlobalConfigModule} at the time of the error.
 */
public class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        final IRepositoryManager repositoryManager = new RepositoryManager();
        final RxErrorHandler rxErrorHandler = new RxErrorHandler(this,
                (context, t) -> GlobalConfigModule.provideResponseErrorListener().handleResponseError(context, t));
        mAppComponent = new AppComponent() {
            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }
        };
    }

    @Override
    public AppComponent getAppComponent() {
        if (mAppComponent == null) {
            throw new IllegalStateException("the AppComponent is created in BaseApplication.onCreate");
        }
        return mAppComponent;
    }
}
