/*
 * Retrofit converter factory that turns an order list response into a Response whose t is the List
 * of Order parsed from "items" and whose code is the top-level "code", 0 when absent.
 */
package com.lornevik.tao.juaitao.converter;

import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.bean.Order;
import com.lornevik.tao.juaitao.response.Response;
import com.lornevik.tao.juaitao.utils.JsonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class OrderConverter extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Answers every type, so whichever Retrofit instance registers it routes all responses
        // here.
        return new OrderResponseConverter<>(type);
    }

    static class OrderResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type type;

        public OrderResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            // string() reads the whole body into memory and consumes it.
            String content = value.string();
            CustomJson response = new CustomJson(content);
            List<Order> items = JsonUtils.parseOrders(response.optJsonArray("items"));
            int code = response.optInt("code");
            Response<List<Order>> result = new Response<>();
            result.code = code;
            result.t = items;
            // The caller's declared return type must be a Response of a List of Order.
            return (T) result;
        }
    }
}
