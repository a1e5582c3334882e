// Stand-in for Tencent YSDK (com.tencent.ysdk.api.YSDKApi), a sign-in and billing SDK the app only initialises.
package com.tencent.ysdk.api;

import android.util.Log;

public class YSDKApi {

    private YSDKApi() {
    }

    public static void init() {
        Log.i("YSDK", "init: stand-in, no sign-in or billing service");
    }
}
