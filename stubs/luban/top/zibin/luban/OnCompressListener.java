// Stand-in for Luban 1.1.x image compression (top.zibin.luban), which no registry here serves in this API.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread, for each image: onStart, then onSuccess or onError. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
