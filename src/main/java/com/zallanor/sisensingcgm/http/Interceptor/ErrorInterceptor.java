package com.zallanor.sisensingcgm.http.Interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For the file download client: a JSON answer is the server's {code, message} instead of the file
 * (this client has no ApiErrorInterceptor), so it fails the call with the message rather than being
 * saved as the file.
 */
public class ErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        MediaType contentType = response.body() == null ? null : response.body().contentType();
        if (contentType == null || !"json".equals(contentType.subtype())) {
            return response;
        }
        String body = response.body().string();
        String message;
        try {
            message = new JSONObject(body).optString("message", body);
        } catch (JSONException e) {
            message = body;
        }
        throw new IOException(message);
    }
}
