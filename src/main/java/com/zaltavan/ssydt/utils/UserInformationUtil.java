/*
 * Copies ten profile fields from the given entity onto the stored user and writes that user back
 * through UserDataUtil, so any field not copied keeps its stored value.
 */
package com.zaltavan.ssydt.utils;

import com.common.common.UserDataUtil;
import com.common.common.UserEntity;

public class UserInformationUtil {

    //更新用户信息
    public static void updateUserInfo(UserEntity userInfo) {
        // The argument is only read; the object that gets saved is the one loaded here.
        UserEntity user = UserDataUtil.getUserInfo();
        user.setCity(userInfo.getCity());
        user.setCounty(userInfo.getCounty());
        user.setGender(userInfo.getGender());
        user.setImageUrl(userInfo.getImageUrl());
        user.setMobile(userInfo.getMobile());
        user.setNickname(userInfo.getNickname());
        user.setProvince(userInfo.getProvince());
        user.setUserId(userInfo.getUserId());
        user.setDiamondCount(userInfo.getDiamondCount());
        user.setFrameImg(userInfo.getFrameImg());
        UserDataUtil.updateUserInfo(user);
    }
}
