/*
 * Downloads images into ImageViews. Each call tags the view with its URL and enqueues a request on
 * the app's OkGo client. The OkHttp callback decodes the body on its worker thread and posts the
 * bitmap to the main thread. There it is applied only if the view's tag still equals that URL.
 */
package com.syvofen.cargo.fgt.base.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络图片加载：用应用的 OkHttp 客户端在后台下载，解码后在主线程设置到 ImageView。
 * 列表复用 ImageView 时只显示最后一次请求的图片。
 */
public class ImageLoaderManager {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 无占位图：下载完成前不显示图片（不留复用前的旧图）
     */
    public static void LoadImage(Context context, String url, ImageView imageView) {
        imageView.setTag(url);
        imageView.setImageDrawable(null);
        fetch(url, imageView);
    }

    /**
     * 先显示占位图，下载成功后替换
     */
    public static void LoadImage(Context context, int placeholderResId, String url, ImageView imageView) {
        imageView.setTag(url);
        imageView.setImageResource(placeholderResId);
        fetch(url, imageView);
    }

    private static void fetch(final String url, final ImageView imageView) {
        // A null or empty URL stops here, and the view keeps the blank or placeholder image set
        // just before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // OkHttp's builder rejects a malformed URL with this exception, and the view is left
            // as it was set.
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            // On a network failure the view keeps showing what it has.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every return path. A null body is allowed
                // here and simply skips the close.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    final Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    if (bitmap == null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled view may have been retagged for another URL in the
                            // meantime; this check drops the stale bitmap.
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
    }
}
