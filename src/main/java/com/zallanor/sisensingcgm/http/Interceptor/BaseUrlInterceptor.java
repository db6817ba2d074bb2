/*
 * Reroutes requests that carry a "urlName" header, and requests without it pass through untouched.
 * The first value picks the host: "test1" selects a fixed https host, and anything else keeps the
 * request's own host. The URL is then rebuilt as https on that host and port, with its first path
 * segment dropped.
 */
package com.zallanor.sisensingcgm.http.Interceptor;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Desc  根据@Header判断URl
 */
public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldBaseUrl = request.url();
        //获取request的创建者builder
        Request.Builder builder = request.newBuilder();
        //获取头信息的url配置name
        List<String> urlnameList = request.headers("urlName");
        if (urlnameList == null || urlnameList.size() <= 0) {
            return chain.proceed(request);
        }
        //删除原有url标记
        builder.removeHeader("urlname");
        HttpUrl baseUrl = null;
        if ("test1".equals(urlnameList.get(0))){
            baseUrl = HttpUrl.parse("https://pdf.service.example");
        }else{
            baseUrl = oldBaseUrl;
        }
        HttpUrl newBaseUrl = oldBaseUrl.newBuilder()
                .scheme("https")
                .host(baseUrl.host())
                .port(baseUrl.port())
                .removePathSegment(0)
                .build();
        Log.e("Url", "intercept: "+newBaseUrl.toString());
        return chain.proceed(builder.url(newBaseUrl).build());
    }
}
