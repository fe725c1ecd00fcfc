/*
 * Empties the app's internal and external cache directories through the global application
 * context, recursing into subdirectories but keeping the two cache roots.
 */
package com.common.utils;

import android.content.Context;

import com.common.common.CommonGlobal;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanUtil {

    /**
     * 删除内部和外部缓存目录下的全部文件（目录本身保留）
     */
    public static void clearAllCache() {
        Context context = CommonGlobal.getApplicationContext();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Null-tolerant because getExternalCacheDir returns null when external storage is unavailable.
     */
    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // Runs after the recursive call, because File.delete fails on a non-empty directory.
            file.delete();
        }
    }
}
