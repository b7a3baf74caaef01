package com.drabeto.learncenter.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in: the reply shapes. The main and mall servers wrap data in {data, info} (bean/BaseBean,
 * bean/InfoBean); the FFlibrary server answers {Code, Message, Result} without an envelope.
 */
final class Reply {
    private Reply() {
    }

    static Map<String, Object> ok(Object data) {
        return obj("data", data, "info", obj("ok", true, "errorCode", "", "message", ""));
    }

    static Map<String, Object> fail(String errorCode, String message) {
        return obj("data", obj(), "info", obj("ok", false, "errorCode", errorCode, "message", message));
    }

    static Map<String, Object> ff(Object result) {
        return obj("Code", "OK", "Message", "", "Result", result);
    }

    /** A JSON object from key, value, key, value...; null values are left out. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
