// Stand-in for OkGo's logging interceptor (com.lzy.okgo.interceptor.HttpLoggingInterceptor): writes
// each request and answer, with headers and bodies, to java.util.logging under the given tag.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /** The app only asks for bodies, so that is the one level there is. */
    public enum Level {
        BODY
    }

    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
    }

    /** The java.util.logging level the lines are written at. */
    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        log("--> " + request.method() + " " + request.url());
        logHeaders(request.headers());
        RequestBody body = request.body();
        if (body instanceof MultipartBody) {
            log("(multipart body, " + ((MultipartBody) body).size() + " parts)");
        } else if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            log(buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        log("<-- " + response.code() + " " + response.request().url());
        logHeaders(response.headers());
        log(response.peekBody(MAX_BODY).string());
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
