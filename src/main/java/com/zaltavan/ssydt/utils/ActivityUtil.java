/*
 * Static helpers that add, remove or replace fragments in an activity container, and check whether
 * an activity can still be used. Every transaction is committed with commitAllowingStateLoss and
 * kept off the back stack. It may therefore run after the activity has saved its state, but it can
 * be dropped if that state is later restored. Exceptions from the fragment manager are caught, so
 * callers get no signal that a transaction failed.
 */
package com.zaltavan.ssydt.utils;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Description: Activity工具类
 */
public class ActivityUtil {

    /**
     * 向activity中添加fragment，一般来说不支持按返回键
     *
     * @param fragmentManager
     * @param fragment
     * @param frameId
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // The transaction is not added to the back stack, so Back does not undo it. Any exception
        // is logged, and the caller gets no other signal that the add failed.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(frameId, fragment);
            // The commit is scheduled rather than run at once, so the fragment is not yet attached
            // when this method returns.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("ActivityUtil", "addFragmentToActivity failed", e);
        }

    }

    /**
     * Same as the untagged add, but the tag lets the fragment be found later with
     * findFragmentByTag.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String fragmentTag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(frameId, fragment, fragmentTag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("ActivityUtil", "addFragmentToActivity with tag failed", e);
        }

    }

    /**
     * 从activity中移除fragment，一般来说不支持按返回键
     *
     * @param fragmentManager
     * @param fragment
     */
    public static void removeFragmentToActivity(FragmentManager fragmentManager, Fragment fragment) {
        try {

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A failure here is swallowed without the log line the other helpers write.
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }

    }

    /**
     * 替换fragment，一般来说不支持按返回键
     *
     * @param fragmentManager
     * @param fragment        替换上去的fragment
     * @param frameId         fragment容器
     */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replace removes every fragment currently added to frameId before adding the new one.
            transaction.replace(frameId, fragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("ActivityUtil", "replaceFragmentToActivity failed", e);
        }

    }

    /**
     * Tagged form of replace, so the new fragment can later be looked up by its tag.
     */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId, String fragmentTag) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(frameId, fragment, fragmentTag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e("ActivityUtil", "replaceFragmentToActivity with tag failed", e);
        }

    }




    /**
     * 判断Activity是否依然存活
     *
     * @param activity
     * @return
     */
    public static boolean isDestroy(Activity activity) {
        // True means the activity should not be touched: null, finishing and already destroyed all
        // count, so callers need no separate null check.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
