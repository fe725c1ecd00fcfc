package com.zaltavan.ssydt.app.common.controller.callback;

import com.zaltavan.ssydt.app.common.model.BannerEntity;

import java.util.List;

/**
 * Hands over the banners of one image location. A single method, so callers may pass a lambda.
 */
public interface BannerCallBack {

    void getBannersSuccess(List<BannerEntity> bannerList);
}
