/*
 * Handles two password requests for a PwdChangeView: recovery by phone number without a token, and
 * a change for a session that holds a token. Both send a form POST and report through the same
 * pair of view methods. setChangPwd receives the raw body when the body's status is 200, and
 * setChangPwdFail receives a failure text otherwise.
 */
package com.syvofen.cargo.fgt.login.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.login.view.PwdChangeView;

public class PwdChangePresent {
    private PwdChangeView pwdView;

    public PwdChangePresent(PwdChangeView view) {
        this.pwdView = view;
    }

    /**
     * Identifies the account by phone number only, and sends the new password in the password
     * field.
     */
    public void getFindPwd(String phone, String pwd) {
        OkGo.<String>post("https://logistics.example/api/retrievePassword")
                .tag(this)
                .params("phone", phone)
                .params("password", pwd)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "kkkkkkkkkkkkkkkkk ");
                        // A null body triggers no callback, so the view receives no result.
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                pwdView.setChangPwd(response.body());
                            } else {
                                pwdView.setChangPwdFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the base error handling runs, the view gets the response's message
                        // rather than a server message.
                        super.onError(response);
                        Log.i("hhhhhhhh", "response AAAAA= " + response.code());
                        pwdView.setChangPwdFail(response.message());
                    }
                });
    }

    /**
     * Identifies the account by token instead of phone. The reply is handled exactly as in
     * getFindPwd, so the view cannot tell which request succeeded.
     */
    public void getChangePwd(String token, String pwd) {
        OkGo.<String>post("https://logistics.example/api/v1/user/changePassword")
                .tag(this)
                .params("token", token)
                .params("password", pwd)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "kkkkkkkkkkkkkkkkk ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                pwdView.setChangPwd(response.body());
                            } else {
                                pwdView.setChangPwdFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhhhhhhh", "response AAAAA= " + response.code());
                        pwdView.setChangPwdFail(response.message());
                    }
                });
    }
}
