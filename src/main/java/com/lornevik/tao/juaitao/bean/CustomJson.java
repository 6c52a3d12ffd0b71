/*
 * Wraps a Gson JsonObject and offers lookups that return a default, 0 or null, when a key is
 * absent instead of throwing.
 */
package com.lornevik.tao.juaitao.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class CustomJson {

    private JsonObject mJsonObject;

    public CustomJson(String jsonContent) {
        JsonParser parser = new JsonParser();
        // The text must parse to a JSON object; an array or primitive at the top makes
        // getAsJsonObject throw.
        mJsonObject = parser.parse(jsonContent).getAsJsonObject();
    }

    public CustomJson(JsonObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public int optInt(String key) {
        // Gson converts the value, so a string such as "5" also yields 5.
        return !mJsonObject.has(key) ? 0 : mJsonObject.get(key).getAsInt();
    }

    public long optLong(String key) {
        return !mJsonObject.has(key) ? 0 : mJsonObject.get(key).getAsLong();
    }

    public float optFloat(String key) {
        return !mJsonObject.has(key) ? 0.0f : mJsonObject.get(key).getAsFloat();
    }

    public double optDouble(String key) {
        return !mJsonObject.has(key) ? 0.0 : mJsonObject.get(key).getAsDouble();
    }

    public String optString(String key) {
        // Unlike the numeric lookups, a present JSON null also gives null here.
        return !mJsonObject.has(key) || mJsonObject.get(key).isJsonNull() ?
                null : mJsonObject.get(key).getAsString();
    }

    public JsonObject optJsonObject(String key) {
        return !mJsonObject.has(key) ? null : mJsonObject.get(key).getAsJsonObject();
    }

    public JsonArray optJsonArray(String key) {
        // Checks the value's type, so a non-array gives null, whereas optJsonObject casts
        // directly.
        return mJsonObject.has(key) && mJsonObject.get(key) instanceof JsonArray ?
                mJsonObject.get(key).getAsJsonArray() : null;
    }

    public boolean has(String key) {
        return mJsonObject.has(key);
    }
}
