// Stand-in for the com.ec library's JsonUtils (the maker's library, not served): JSON to beans
// and back, handed on to fastjson.
package com.ec.asynchttp.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtils {

    private static JsonUtils instance;

    private JsonUtils() {
    }

    public static synchronized JsonUtils shareJsonUtils() {
        if (instance == null) {
            instance = new JsonUtils();
        }
        return instance;
    }

    public <T> T parseJson2Obj(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public <T> List<T> parseJson2List(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public String parseObj2Json(Object obj) {
        return JSON.toJSONString(obj);
    }
}
