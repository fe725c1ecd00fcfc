/*
 * Compresses a list of local images with Luban into a fixed directory under StorageUtil.IMAGE_DIR,
 * and hands each result file to a callback.
 */
package com.zaltavan.ssydt.utils;

import android.content.Context;
import android.util.Log;

import com.common.utils.StorageUtil;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Description: 图片压缩
 */
public class CompressHelper {

    public interface CompressCallBack{
        void getFile(File file);
    }

    /**
     * Creates the target directory before Luban writes into it; the mkdirs result is not checked.
     */
    private static String getPath() {
        String path = StorageUtil.IMAGE_DIR + "/Luban/image/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * Compression starts at launch() and runs asynchronously. The callback fires once for each
     * successfully compressed file, not once for the whole list.
     */
    public static void starCompressImgs(Context context , List<String> localMedias,CompressCallBack compressCallBack){
        Luban.with(context)
                .load(localMedias)  //传入要压缩的图片列表
                .ignoreBy(100) // 忽略不压缩图片的大小
                .setTargetDir(getPath())  // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        Log.e("", "");
                    }

                    @Override
                    public void onSuccess(File file) {
                        if(compressCallBack!=null){
                            compressCallBack.getFile(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the callback is not called for a failed image.
                        Log.e("", "" + e.getMessage());
                    }
                }).launch();    //启动压缩
    }
}
