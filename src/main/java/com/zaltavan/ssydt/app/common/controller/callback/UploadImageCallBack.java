package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.base.BaseCallBack;

/**
 * Hands over the name (or address) of an uploaded image.
 */
public interface UploadImageCallBack extends BaseCallBack {

    void uploadUserHeadSuccess(String imageName);
}
