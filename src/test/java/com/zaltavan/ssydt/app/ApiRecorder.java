package com.zaltavan.ssydt.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.http.retrofit.HttpResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import rx.Observable;

/**
 * Test stand-in for the Retrofit service a controller holds: it keeps every call and answers the
 * calls given an answer with {code 200, results}; the others never answer.
 */
public final class ApiRecorder implements InvocationHandler {

    public final List<Object[]> calls = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();

    /** Puts a recorder into the field {@code field} (a service interface) of {@code controller}. */
    public static ApiRecorder into(Object controller, String field) throws Exception {
        ApiRecorder recorder = new ApiRecorder();
        Field f = controller.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(controller, Proxy.newProxyInstance(f.getType().getClassLoader(), new Class<?>[]{f.getType()}, recorder));
        return recorder;
    }

    /** The value of a private field, e.g. the controller an activity made. */
    public static Object field(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(owner);
    }

    public ApiRecorder answer(String method, String resultsJson) {
        answers.put(method, resultsJson);
        return this;
    }

    /** The arguments of the last call of {@code method}. */
    public Object[] last(String method) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equals(method)) return calls.get(i);
        }
        throw new AssertionError(method + " was not called; calls: " + names);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "ApiRecorder";
        }
        names.add(method.getName());
        calls.add(args);
        String json = answers.get(method.getName());
        if (json == null) return Observable.never();
        Type result = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return Observable.just(new Gson().fromJson("{\"code\":\"200\",\"results\":" + json + "}",
                TypeToken.get(result).getType()));
    }

    /**
     * Clicks a view bound by ButterKnife: its listener lets a click through only once the main
     * looper has run after the previous one, which a finished test may not have done.
     */
    public static void click(android.view.View view) throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under {@code root} showing exactly {@code text}, e.g. a dialog button. */
    public static android.view.View withText(android.view.View root, String text) {
        ArrayList<android.view.View> found = new ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
                return view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Runs the main looper until {@code done} holds (answers come back from an io thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
