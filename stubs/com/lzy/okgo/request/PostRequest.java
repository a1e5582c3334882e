// Stand-in for OkGo's POST request (com.lzy.okgo.request.PostRequest): a form (multipart when a
// file is present) sent with the common headers and params, answered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    /** Java system property naming the server every request goes to, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "fgt.server";

    private final String url;
    private final HttpParams params = new HttpParams();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    /** A file makes the body multipart; the key is the form field name. */
    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public void execute(Callback<T> callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(null, callback, new Response<T>(-1, String.valueOf(e.getMessage()), null, e), false);
            return;
        }
        send(OkGo.getInstance().getOkHttpClient().newCall(request), callback, 0);
    }

    private Request buildRequest() {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        HttpParams all = new HttpParams();
        all.putAll(OkGo.getInstance().getCommonParams());
        all.putAll(params);

        Request.Builder builder = new Request.Builder().url(target).post(buildBody(all)).tag(tag);
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private static RequestBody buildBody(HttpParams all) {
        if (all.getFileParams().isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : all.getUrlParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : all.getUrlParams().entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : all.getFileParams().entrySet()) {
            File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }

    /** Enqueues the call; a network failure is sent again up to OkGo's retry count. */
    private void send(Call call, final Callback<T> callback, final int tries) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && tries < OkGo.getInstance().getRetryCount()) {
                    send(call.clone(), callback, tries + 1);
                    return;
                }
                deliver(call, callback, new Response<T>(-1, String.valueOf(e.getMessage()), null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    T body = callback.convertResponse(raw);
                    deliver(call, callback, new Response<T>(raw.code(), raw.message(), body, null), raw.isSuccessful());
                } catch (IOException | RuntimeException e) {
                    deliver(call, callback, new Response<T>(raw.code(), raw.message(), null, e), false);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void deliver(final Call call, final Callback<T> callback, final Response<T> response,
                                    final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
