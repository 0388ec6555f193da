// Stand-in for the framework's JsonUtil, on fastjson.
package com.quaralia.core.utils.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil
{
    public static String listToJson(List<?> list) {
        return JSON.toJSONString(list);
    }

    public static String objectToJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
