/*
 * Parses a JSON array string into a list of the given type through fastjson's JSON.parseArray.
 */
package com.belvefen.pd.elearning.check.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON 工具
 */
public class JsonUtils {

    /**
     * 把 JSON 数组字符串转成对象列表
     */
    public static <T> List<T> strToList(String json, Class<T> type) {
        return JSON.parseArray(json, type);
    }
}
