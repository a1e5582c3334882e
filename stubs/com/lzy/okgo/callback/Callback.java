// Stand-in for OkGo's request callback (com.lzy.okgo.callback.Callback).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public interface Callback<T> {

    /** Turns the raw answer into the body type; runs on the network thread. */
    T convertResponse(okhttp3.Response response) throws IOException;

    /** An HTTP 2xx answer, on the main thread. */
    void onSuccess(Response<T> response);

    /** A network failure (code -1, body null) or a non-2xx answer, on the main thread. */
    void onError(Response<T> response);
}
