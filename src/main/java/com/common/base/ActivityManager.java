package com.common.base;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * OVERVIEW: Activity栈管理，记录打开的Activity和当前显示的Activity
 */
public class ActivityManager {

    private static volatile ActivityManager sInstance;

    private final Stack<Activity> mActivityStack = new Stack<>();
    private Activity mCurrentActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
    }

    /**
     * 入栈
     */
    public void addActivity(Activity activity) {
        if (activity != null && !mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }

    /**
     * 出栈，用于Activity销毁时
     */
    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityStack.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = mActivityStack.isEmpty() ? null : mActivityStack.peek();
        }
    }

    /**
     * 关闭并移除该类的所有Activity
     */
    public void removeActivity(Class<?> cls) {
        Iterator<Activity> iterator = mActivityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭并移除所有Activity
     */
    public void removeAllActivity() {
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
