/*
 * Uploads one image file together with the user's token and reports the result to UploadImgView.
 * The caller's state string is never sent to the server. It is carried in the callback closure and
 * returned alongside the body through setUpload on success, so the view can tell which upload
 * finished.
 */
package com.syvofen.cargo.fgt.home.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.home.view.UploadImgView;

import java.io.File;

public class UploadImgPresent {
    private UploadImgView uploadView;

    public UploadImgPresent(UploadImgView uploadView) {
        this.uploadView = uploadView;
    }

    /**
     * Adding a File parameter makes OkGo send this post as multipart form data. The path is
     * wrapped as given, with no check that the file exists.
     */
    public void setUploadView(String token, String imgPath, String state) {
        OkGo.<String>post("https://logistics.example/api/v1/user/addCredentialsImage")
                .tag(this)
                .params("token", token)//用户身份令牌
                .params("file", new File(imgPath))//要上传的证件照图片
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "nnnnnnnnnnnnn  ");
                        if (response.body() != null) {
                            int code = GsonTransUtils.GsonGetStatus(response.body());
                            // Only on status 200 does state reach the view. Every failure path
                            // calls setUploadFail with a message alone, so state is dropped.
                            if (code == 200) {
                                uploadView.setUpload(response.body(), state);
                            } else {
                                uploadView.setUploadFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        } else {
                            uploadView.setUploadFail("请求失败请检查网络");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhh", "ffffffffffff +code " + response.code());
                        Log.i("hhh", "ffffffffffff  " + response.message());
                        Log.i("hhh", "mmmmmmm + response.body  ");
                        // The failure text here differs from the one the other presenters use, and
                        // both failure paths share it.
                        uploadView.setUploadFail("请求失败请检查网络");
                    }
                });
    }
}
