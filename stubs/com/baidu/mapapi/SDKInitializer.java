// Stand-in for the Baidu Map SDK's initialiser (com.baidu.mapapi.SDKInitializer): it keeps the
// application context for the map stand-ins; there is no map engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    private SDKInitializer() {
    }

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The application context given to initialize, or null before it. */
    public static Context getContext() {
        return context;
    }
}
