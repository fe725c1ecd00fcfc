// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.mvp;

public interface IRepositoryManager {
    /** A new repository of the given class, built with this manager (or with no argument). */
    <T extends IModel> T createRepository(Class<T> repository);

    /** The Retrofit service of the given interface, one per class, on the configured base URL. */
    <T> T createRetrofitService(Class<T> service);
}
