/*
 * Retrofit converter factory that reads one response body holding both a "channels" and a
 * "products" array and returns a CustomResponse with the parsed Channel list, Product list and the
 * "code" value.
 */
package com.lornevik.tao.juaitao.converter;

import com.lornevik.tao.juaitao.bean.Channel;
import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.bean.Product;
import com.lornevik.tao.juaitao.response.CustomResponse;
import com.lornevik.tao.juaitao.utils.JsonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ProductChannelConverter extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ProductChannelResponseConverter<>(type);
    }

    static class ProductChannelResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type type;

        public ProductChannelResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            String content = value.string();
            // The body is parsed once and both arrays come from the same object; a missing or
            // non-array key passes null to JsonUtils.
            CustomJson response = new CustomJson(content);
            List<Channel> channels = JsonUtils.parseChannel(response.optJsonArray("channels"));
            List<Product> products = JsonUtils.parseProduct(response.optJsonArray("products"));
            // code defaults to 0 when absent.
            int code = response.optInt("code");
            CustomResponse result = new CustomResponse();
            result.channels = channels;
            result.code = code;
            result.products = products;
            // Unchecked cast; the calling method must declare CustomResponse, or the failure
            // surfaces where the result is used.
            return (T) result;
        }
    }
}
