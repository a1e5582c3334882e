// Stand-in for the Baidu Face SDK's manager (com.baidu.idl.face.platform.FaceSDKManager), a device
// with a licence: the licence check always refuses, since no key is made.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class FaceSDKManager {

    private static final String TAG = "FaceSDK";
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Checks the licence file in the assets; the licence is always refused. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        boolean present;
        try {
            context.getAssets().open(licenseFileName).close();
            present = true;
        } catch (IOException e) {
            present = false;
        }
        Log.w(TAG, "licence " + licenseId + " refused: "
                + (present ? "no valid key for " : "no licence file ") + licenseFileName);
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }
}
