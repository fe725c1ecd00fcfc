// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.di.component;

import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** The application-wide objects presenters are built from (provided by the BaseApplication). */
public interface AppComponent {
    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();
}
