// Stand-in for MVPArt 2.x (me.jessyan.art), which no registry here serves.
package me.jessyan.art.integration;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds repositories and Retrofit services. Services are cached per interface for as long as the
 * base URL and client stay the same; a changed setting builds a new Retrofit.
 */
public class RepositoryManager implements IRepositoryManager {
    private final Map<Class<?>, Object> mServices = new HashMap<>();
    private Retrofit mRetrofit;

    @Override
    public <T extends IModel> T createRepository(Class<T> repository) {
        try {
            for (Constructor<?> constructor : repository.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isAssignableFrom(IRepositoryManager.class)) {
                    constructor.setAccessible(true);
                    return repository.cast(constructor.newInstance(this));
                }
            }
            Constructor<T> constructor = repository.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create repository " + repository.getName(), e);
        }
    }

    @Override
    public synchronized <T> T createRetrofitService(Class<T> service) {
        Retrofit retrofit = retrofit();
        Object cached = mServices.get(service);
        if (cached == null) {
            cached = retrofit.create(service);
            mServices.put(service, cached);
        }
        return service.cast(cached);
    }

    private Retrofit retrofit() {
        String baseUrl = GlobalConfigModule.provideBaseUrl();
        OkHttpClient client = GlobalConfigModule.provideClient();
        // Rebuilding Retrofit, and dropping the cached services, whenever the base URL or client
        // changes is extra here; MVPArt builds its Retrofit once, as a singleton.
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)
                || mRetrofit.callFactory() != client) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            mServices.clear();
        }
        return mRetrofit;
    }
}
