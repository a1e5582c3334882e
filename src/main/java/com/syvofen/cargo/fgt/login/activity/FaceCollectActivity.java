/*
 * Runs face detection through the inherited detector screen and shows a one-button dialog on
 * success or timeout. Confirming success saves the detected image to app storage and uploads it
 * with the stored token. The upload presenter answers through setUpload or setUploadFail. A parsed
 * response with non-null data goes back to the caller as the protrait_face extra under result code
 * 2. A failure shows the message and finishes without setting a result. Token and identity type
 * are read from the fgt_tran_tex preferences in onCreate, before the presenter is created.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.syvofen.cargo.fgt.base.utils.BitmapUtil;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.DefaultDialog;
import com.syvofen.cargo.fgt.home.entity.UploadImgInfo;
import com.syvofen.cargo.fgt.home.present.UploadImgPresent;
import com.syvofen.cargo.fgt.home.view.UploadImgView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FaceCollectActivity extends FaceDetectActivity implements  UploadImgView {

    /**
     * Both are set in getStorage; a missing preference key yields an empty string rather than
     * null.
     */
    private String token = null;
    private String identityType = null;

    /**
     * Created on the first showMessageDialog call and reused after that.
     */
    private DefaultDialog mDefaultDialog;
    private UploadImgPresent present;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getStorage(FaceCollectActivity.this);
        present = new UploadImgPresent(FaceCollectActivity.this);
    }

    public void getStorage(Context context) {
        SharedPreferences pref = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE);
        identityType = pref.getString("loginIdentity", "");
        token = pref.getString("User_Token", "");
    }

    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        // Only a completed OK status or one of the three timeout statuses opens the dialog; any
        // other status leaves the screen as it is.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            showMessageDialog("人脸图像采集", "采集成功");
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            showMessageDialog("人脸图像采集", "采集超时");
        }
    }

    /**
     * The dialog and its click handler are built only once and capture the first msg. Later calls
     * just dismiss and re-show that same dialog, so they show the first title and message and the
     * click acts on the first msg.
     */
    private void showMessageDialog(String title, final String msg) {
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(msg)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Branches on the captured text: the success message saves and
                            // uploads, and any other message (the timeout one) shows a toast and
                            // closes the screen.
                            if (msg.equals("采集成功")) {
                                File savedFile = null;
                                // Each entry overwrites savedFile, so only the last saved file is
                                // uploaded. With no entries, the path sent is the string "null".
                                for (Map.Entry<String, String> entry : sets) {
                                    Bitmap bitmap = base64ToBitmap(entry.getValue());
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // The millisecond timestamp prefix gives each saved image its
                                    // own name in the app's files directory, e.g. 12345face.jpg.
                                    savedFile = BitmapUtil.saveBitmapFile(bitmap, new File(getApplicationContext().getFilesDir(), currentTimeMillis + "face.jpg").getAbsolutePath());
                                    Log.i("hhh", "sssssssssssssQQQQQQQQQQQQQ" + savedFile);
                                }
                                // The third argument is the fixed state "0"; the presenter's
                                // answer arrives in setUpload or setUploadFail.
                                present.setUploadView(token, String.valueOf(savedFile), "0");

                            } else {
                                Toast.makeText(FaceCollectActivity.this, "采集失败", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(true);
        }
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }

    @Override
    public void setUpload(String data, String state) {
        // A null bean or null data leaves the activity open and sets no result.
        UploadImgInfo bean = GsonTransUtils.GsonToBean(data, UploadImgInfo.class);
        if (bean != null) {
            if (bean.getData() != null) {
                Log.i("hhh", "tttttttttttttttt" + bean.getData());
                Intent intent = new Intent();
                // Result code 2 and the protrait_face key are what
                // IdentityCarOwnersActivity.onActivityResult checks for under request 111.
                intent.putExtra("protrait_face", bean.getData());
                setResult(2, intent);
                finish();
            }
        }

    }

    @Override
    public void setUploadFail(String data) {
        ToastUtils.show(data);
        finish();
    }
}
