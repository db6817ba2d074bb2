/*
 * Logs each request and its response through one fixed logger. intercept first builds and logs the
 * request text, then proceeds down the chain while timing the call, and logs the status line with
 * the elapsed milliseconds. appendHeaders adds headers only from HEADERS upward and drops the
 * login headers unless the builder allows them. All settings come from the Builder passed to the
 * private constructor.
 */
package com.zallanor.sisensingcgm.http.Interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Logs each request and its response under the request/response tags, in the detail the Level
 * asks for: BASIC the request line and status, HEADERS also the headers, BODY also the bodies.
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Login headers, left out of the log unless islogin(true).
     */
    private static final String[] LOGIN_HEADERS = {"aun", "mid", "ts", "sd"};

    /**
     * The builder itself is kept, so a later builder call still changes how this interceptor logs.
     */
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = builder.level;
        // loggable defaults to false, so nothing is logged unless loggable(true) was called.
        if (!builder.loggable || level == Level.NONE) {
            return chain.proceed(request);
        }
        // Starts with the method and the full URL separated by a space, then headers and body on
        // their own lines.
        StringBuilder message = new StringBuilder(request.method()).append(' ').append(request.url());
        appendHeaders(message, request.headers(), level);
        if (level == Level.BODY && request.body() != null) {
            // The body is copied into a buffer and decoded as UTF-8 just for the log. The request
            // that goes on is the original one.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            message.append('\n').append(buffer.readUtf8());
        }
        builder.logger.log(builder.type, builder.requestTag, message.toString());

        // Only chain.proceed is timed, so the figure covers the rest of the chain and the network
        // but not building the request log.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The result reads like "200 OK <url> (35ms)".
        message = new StringBuilder().append(response.code()).append(' ').append(response.message())
                .append(' ').append(request.url())
                .append(" (").append(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)).append("ms)");
        appendHeaders(message, response.headers(), level);
        if (level == Level.BODY) {
            // peekBody copies the whole body without consuming it, so the caller can still read
            // the response.
            message.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
        }
        builder.logger.log(builder.type, builder.responseTag, message.toString());
        return response;
    }

    private void appendHeaders(StringBuilder message, Headers headers, Level level) {
        // This relies on Level's declaration order: a level declared before HEADERS adds no
        // headers.
        if (level.compareTo(Level.HEADERS) < 0) {
            return;
        }
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            // Login headers match case-insensitively, so "TS" is hidden as well as "ts".
            if (builder.isLogin || !isLoginHeader(name)) {
                message.append('\n').append(name).append(": ").append(headers.value(i));
            }
        }
    }

    private static boolean isLoginHeader(String name) {
        for (String loginHeader : LOGIN_HEADERS) {
            if (loginHeader.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private boolean loggable;
        private boolean isLogin;
        /**
         * Without setLevel, BASIC is used: the request line, and the status line with its time.
         */
        private Level level = Level.BASIC;
        private int type = 4;
        private String requestTag = "Request";
        private String responseTag = "Response";
        /**
         * The logger cannot be replaced. Every line goes to JulLogHelper.log with the type and
         * tag.
         */
        private final Logger logger = JulLogHelper::log;

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        /**
         * 是否显示登录信息 (the login headers)
         */
        public Builder islogin(boolean isLogin) {
            this.isLogin = isLogin;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * Log type handed to the logger: 4 info, else warning.
         */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
