/*
 * Supplies a Gson in which List<Product> is registered to this class's deserialize method rather
 * than to Gson's reflective list handling.
 */
package com.lornevik.tao.juaitao.gson.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lornevik.tao.juaitao.bean.Product;

import java.lang.reflect.Type;
import java.util.List;

public class InitGsonDeserializer implements JsonDeserializer{

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so only List<Product> is routed
     * here and other types keep Gson's defaults. NetService.initApp builds its converter from
     * this.
     */
    public static Gson getCustomGson(){
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<List<Product>>(){}.getType(),new InitGsonDeserializer())
                .create();
    }
}
