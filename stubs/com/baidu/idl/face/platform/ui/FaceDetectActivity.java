// Stand-in for the Baidu Face SDK's capture screen (com.baidu.idl.face.platform.ui.FaceDetectActivity),
// a device: it detects nothing by itself; the SDK calls onDetectCompletion after a capture.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FaceDetectActivity extends Activity {

    /** True once a capture completed with status OK. */
    protected boolean mIsCompletion = false;
    /** The captured images of the last completion: name to Base64 JPEG. */
    protected Set<Map.Entry<String, String>> sets = Collections.emptySet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("请将人脸移入取景框内");
        setContentView(hint);
    }

    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        mIsCompletion = status == FaceStatusEnum.OK;
        sets = base64ImageMap == null ? Collections.<Map.Entry<String, String>>emptySet() : base64ImageMap.entrySet();
    }

    public Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
