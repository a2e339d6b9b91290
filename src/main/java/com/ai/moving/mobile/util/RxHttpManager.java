/*
 * Configures the shared OkHttp client for RxHttp with 10-second connect, read and write timeouts
 * and the base URL from ApiConfig. When the api.host system property is set, an interceptor
 * rewrites the scheme, host and port of every request to that address and keeps the path and
 * query.
 */
package com.ai.moving.mobile.util;

import android.app.Application;
import android.text.TextUtils;

import com.ai.moving.mobile.entity.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rxhttp.RxHttpPlugins;

public class RxHttpManager {

    public static void init(Application context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        // api.host (例如 http://127.0.0.1:8089)：所有请求改发到该地址
        String host = System.getProperty("api.host");
        if (!TextUtils.isEmpty(host)) {
            // HttpUrl.get throws IllegalArgumentException for a malformed value, so a bad api.host
            // makes init fail.
            HttpUrl target = HttpUrl.get(host);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        RxHttpPlugins.init(builder.build()).setBaseUrl(ApiConfig.baseUrl);
    }
}
