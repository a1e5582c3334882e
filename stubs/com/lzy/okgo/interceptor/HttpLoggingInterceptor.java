// Stand-in for OkGo's logging interceptor (com.lzy.okgo.interceptor.HttpLoggingInterceptor): writes
// each request and answer to java.util.logging under the given tag.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /** How much is written: nothing, the lines, plus headers, plus bodies. */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private volatile java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /** The java.util.logging level the lines are written at. */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            logHeaders(request.headers());
        }
        RequestBody body = request.body();
        if (level == Level.BODY && body != null) {
            if (body instanceof MultipartBody) {
                log("(multipart body, " + ((MultipartBody) body).size() + " parts)");
            } else {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log(buffer.readUtf8());
            }
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            logHeaders(response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            log(response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }
}
