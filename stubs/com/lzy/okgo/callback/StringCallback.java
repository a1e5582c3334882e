// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback): the body as a String.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }

    @Override
    public void onError(Response<String> response) {
        Log.w("OkGo", "request failed: " + response.code() + " " + response.message(), response.getException());
    }
}
