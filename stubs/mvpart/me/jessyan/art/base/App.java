// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.base;

import me.jessyan.art.di.component.AppComponent;

/** An Application that provides the framework's {@link AppComponent}. */
public interface App {
    AppComponent getAppComponent();
}
