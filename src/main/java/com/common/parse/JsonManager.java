/*
 * Static fastjson helpers that convert between JSON text and Java beans or lists. Every method
 * catches any exception and returns null, so callers must check for null. The static block
 * switches fastjson to JavaBean property rules once, when the class is first loaded, before any of
 * these calls run.
 */
package com.common.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;

import java.util.List;

public class JsonManager {
    static {
        TypeUtils.compatibleWithJavaBean = true; //fastjson 按 JavaBean 规范处理属性
    }

    /**
     * 使用 Fastjson来解析json成java bean对象，失败时返回 null
     */
    public static <T> T jsonToBean(String jsonString, Class<T> pBeanClass) {
        try {
            return JSON.parseObject(jsonString, pBeanClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 使用 FastJson来解析json成java bean对象的list列表，失败时返回 null
     */
    public static <T> List<T> jsonToList(String jsonString, Class<T> objectClass) {
        try {
            return JSON.parseArray(jsonString, objectClass);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把javaBean装成json字符串，失败时返回 null
     */
    public static String beanToJson(Object pBeanObject) {
        try {
            return JSON.toJSONString(pBeanObject);
        } catch (Exception e) {
            return null;
        }
    }
}
