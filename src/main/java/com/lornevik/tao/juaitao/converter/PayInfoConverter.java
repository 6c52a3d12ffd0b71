/*
 * Retrofit converter factory that reads a payment response into a CustomResponse carrying the code
 * plus the payInfo and oid strings.
 */
package com.lornevik.tao.juaitao.converter;

import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.response.CustomResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class PayInfoConverter extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new PayInfoResponseConverter<>(type);
    }

    static class PayInfoResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type type;

        public PayInfoResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            String content = value.string();
            CustomJson response = new CustomJson(content);
            String payInfo = response.optString("payInfo");
            String oid = response.optString("oid");
            // Missing keys give code 0 and null strings; a JSON null also gives null for the
            // strings.
            int code = response.optInt("code");

            CustomResponse result = new CustomResponse();
            result.code = code;
            // mOthers is positional: index 0 the code boxed as Integer, 1 payInfo, 2 oid, so
            // readers depend on this order.
            result.mOthers.add(code);
            result.mOthers.add(payInfo);
            result.mOthers.add(oid);
            // Unchecked cast; the API method must declare CustomResponse.
            return (T) result;
        }
    }
}
