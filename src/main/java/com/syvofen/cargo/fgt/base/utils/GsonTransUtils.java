/*
 * Maps whole replies with one shared Gson and reads single top-level fields through JsonParser in
 * getField.
 */
package com.syvofen.cargo.fgt.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Gson 转换工具。服务端返回 {"code":200,"status":..,"message":..,"data":..}。
 * 不是 JSON 的返回不会抛出异常：GsonToBean 得到 null，GsonGetStatus 得到 -1，
 * getMsgFail 得到返回的原文。
 */
public class GsonTransUtils {

    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson gson = new Gson();

    /**
     * 转成实体，解析失败返回 null
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 读取 code，没有 code 或不是 JSON 时返回 -1
     */
    public static int GsonGetStatus(String json) {
        JsonElement code = getField(json, "code");
        return code == null ? -1 : code.getAsInt();
    }

    /**
     * 读取 message，没有 message 或不是 JSON 时返回原文
     */
    public static String getMsgFail(String json) {
        JsonElement msg = getField(json, "message");
        return msg == null ? json : msg.getAsString();
    }

    private static JsonElement getField(String json, String key) {
        try {
            // Malformed text makes Gson throw a RuntimeException, which the catch below turns into
            // null.
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement value = ((JsonObject) root).get(key);
            // Only primitives count. A field holding an object, an array or JSON null reads as
            // absent, so getMsgFail then returns the whole reply.
            return value != null && value.isJsonPrimitive() ? value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
