package com.lornevik.tao.juaitao.Interceptor;

import com.lornevik.tao.juaitao.common.Constants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app version (Constants.VERSION) as the "version" header to every request.
 */
public class NetInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("version", Constants.VERSION)
                .build();
        return chain.proceed(request);
    }
}
