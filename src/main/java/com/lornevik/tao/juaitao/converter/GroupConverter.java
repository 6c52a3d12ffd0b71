/*
 * Retrofit converter factory that turns a response body into a List of Group parsed from its
 * top-level "items" array.
 */
package com.lornevik.tao.juaitao.converter;

import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.utils.JsonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GroupConverter extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every requested type, so Retrofit uses it for any response it
        // reaches.
        return new GroupResponseConverter<>(type);
    }

    static class GroupResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type type;

        public GroupResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            String content = value.string();
            CustomJson response = new CustomJson(content);
            List<Group> items = JsonUtils.parseGroups(response.optJsonArray("items"));
            // Unchecked cast: the calling API method must declare a List of Group as its result.
            return (T) items;
        }
    }
}
