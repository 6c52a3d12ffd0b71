/*
 * Retrofit converter factory that turns a tracking response into a Response holding the parsed
 * "Traces" list, the numeric code, and in mOthers a delivery state then the expcode string.
 */
package com.lornevik.tao.juaitao.converter;

import com.lornevik.tao.juaitao.bean.CustomJson;
import com.lornevik.tao.juaitao.bean.Logistics;
import com.lornevik.tao.juaitao.response.Response;
import com.lornevik.tao.juaitao.utils.JsonUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class LogisticsConverter extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new LogisticsResponseConverter<>(type);
    }

    static class LogisticsResponseConverter<T> implements Converter<ResponseBody, T> {

        private Type type;

        public LogisticsResponseConverter(Type type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {

            String content = value.string();
            CustomJson response = new CustomJson(content);
            List<Logistics> traces = JsonUtils.parseLogistics(response.optJsonArray("Traces"));
            String expcode = response.optString("expcode");
            // code is 0 when the key is missing.
            int code = response.optInt("code");
            // State stays "运输中" unless any trace's route contains "已签收"; with three traces where
            // only the last mentions it, the result is "已签收".
            String state = "运输中";
            for (Logistics one : traces) {
                if (one.route.contains("已签收")) {
                    state = "已签收";
                }
            }
            Response<List<Logistics>> result = new Response<>();
            result.code = code;
            result.t = traces;
            // Callers read mOthers by position: index 0 is the state, index 1 the expcode, which
            // is null when absent or JSON null.
            result.mOthers.add(state);
            result.mOthers.add(expcode);
            return (T) result;
        }
    }
}
