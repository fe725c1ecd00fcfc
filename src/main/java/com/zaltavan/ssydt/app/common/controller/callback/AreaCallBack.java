/*
 * Receives each level of an area choice through its own method, each with a list of AreaEntity id
 * and name pairs.
 */
package com.zaltavan.ssydt.app.common.controller.callback;

import com.common.base.BaseCallBack;
import com.zaltavan.ssydt.app.common.model.AreaEntity;

import java.util.List;

/**
 * Hands over province, city and county lists.
 */
public interface AreaCallBack extends BaseCallBack {

    void getProvincesSuccess(List<AreaEntity> provinceList);

    void getCitysSuccess(List<AreaEntity> cityList);

    void getCountysSuccess(List<AreaEntity> countyList);
}
