/*
 * Saves the current user as a JSON string under the key "USER" through SPUtil and reads it back.
 * getUserInfo never returns null: a blank stored string or JSON that JsonManager cannot turn into
 * a UserEntity yields a fresh empty UserEntity.
 */
package com.common.common;

import android.text.TextUtils;

import com.common.parse.JsonManager;
import com.common.utils.SPUtil;

/**
 * 用户信息
 */
public class UserDataUtil {

    private static final String KEY = "USER";

    public static UserEntity getUserInfo() {
        String userStr = (String) SPUtil.get(CommonGlobal.getApplicationContext(), KEY, "");
        if (TextUtils.isEmpty(userStr.trim())) {//返回默认
            return new UserEntity();
        }

        UserEntity entity = JsonManager.jsonToBean(userStr, UserEntity.class);
        if (null == entity) {
            return new UserEntity();
        }

        return entity;
    }

    public static void updateUserInfo(UserEntity entity) {
        if (null == entity) {
            return;
        }
        SPUtil.put(CommonGlobal.getApplicationContext(), KEY, JsonManager.beanToJson(entity));
    }

    public static void clearUserInfo() {
        // Writes an empty entity's JSON rather than removing the key, so later reads parse that
        // default.
        updateUserInfo(new UserEntity());
    }

    /**
     * 清除保存的考试地区
     */
    public static void clearExamInfo(){
        SPUtil.remove(CommonGlobal.getApplicationContext(),AppConstant.EXAM_AREA);
    }


}
