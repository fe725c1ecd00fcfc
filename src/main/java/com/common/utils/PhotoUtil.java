package com.common.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：结果以本地文件路径列表放在 Intent 的 "select_result" 中，回到调用页的 onActivityResult
 */
public class PhotoUtil {

    public static final String EXTRA_RESULT = "select_result";

    /**
     * @param selected    已选的图片，多选时保留在结果的前面
     * @param maxCount    最多张数；为 1 时结果只有新选的一张
     * @param requestCode 回到 onActivityResult 的请求码
     */
    public static void openAlbumSelectPhotos(Activity activity, List<String> selected, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, AlbumSelectActivity.class);
        intent.putStringArrayListExtra(AlbumSelectActivity.EXTRA_ORIGIN,
                selected == null ? new ArrayList<>() : new ArrayList<>(selected));
        intent.putExtra(AlbumSelectActivity.EXTRA_MAX, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
