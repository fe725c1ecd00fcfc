package com.common.utils;

import android.content.Context;
import android.os.Environment;

import com.common.common.CommonGlobal;

import java.io.File;

/**
 * 应用在外部存储上的目录：根目录以 CommonGlobal.APPNAME 命名。
 * IMAGE_DIR has no trailing slash; DOWNLOAD_DIR ends with one, so a file name can follow it.
 */
public class StorageUtil {

    private static final String ROOT_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + CommonGlobal.APPNAME;

    public static final String IMAGE_DIR = ROOT_DIR + File.separator + "image";

    public static final String DOWNLOAD_DIR = ROOT_DIR + File.separator + "download" + File.separator;

    /**
     * 创建应用目录
     */
    public static void createDir(Context context) {
        new File(IMAGE_DIR).mkdirs();
        new File(DOWNLOAD_DIR).mkdirs();
    }
}
