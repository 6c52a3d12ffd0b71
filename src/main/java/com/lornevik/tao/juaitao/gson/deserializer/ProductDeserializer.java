/*
 * Turns a reply shaped as an object wrapping an items array into a List<Product>. It packages that
 * as a Gson used by NetService.getNetService for endpoints declared to return List<Product>.
 */
package com.lornevik.tao.juaitao.gson.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ProductDeserializer implements JsonDeserializer<List<Product>> {

    @Override
    public List<Product> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The root must be a JSON object, or getAsJsonObject throws. A missing items key gives
        // null, which reaches JsonUtils.parseProduct unchanged. For example, {"items":[...]}
        // yields that array's entries.
        JsonArray array = json.getAsJsonObject().getAsJsonArray("items");
        List<Product> products = JsonUtils.parseProduct(array);
        return products;
    }

    public static Gson getCustomGson(){
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<List<Product>>(){}.getType(),new ProductDeserializer())
                .create();
    }
}
