// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.mvp;

/** A repository of a presenter; released when the presenter is destroyed. */
public interface IModel {
    void onDestroy();
}
