/*
 * Runs three account requests against the server: register, login and identity switch. Each is a
 * form POST whose reply is sorted into the LoginView in the same way. A status of 200 in the body
 * passes the raw body to getLoginSuccess, any other status passes getMsgFail's text to
 * getLoginFail, and a transport error passes the response message to getLoginFail. All three
 * requests share the same two view methods, so the callback alone does not show which request
 * answered.
 */
package com.syvofen.cargo.fgt.login.present;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.syvofen.cargo.fgt.base.net.OkCallBack;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.login.view.LoginView;

public class LoginPresent {
    /**
     * Sole receiver of results for all three requests.
     */
    private LoginView loginView;

    public LoginPresent(LoginView view) {
        this.loginView = view;
    }

    /**
     * Sends phone and password as form fields; a successful registration is reported through
     * getLoginSuccess, the same method a login uses.
     */
    public void getRegister(String phone, String password) {
        OkGo.<String>post("https://logistics.example/api/register")
                .tag(this)
                .params("phone", phone)
                .params("password", password)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "kkkkkkkkkkkkkkkkk ");
                        // A null body produces no callback, leaving the view without a result.
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                loginView.getLoginSuccess(response.body());
                            } else {
                                loginView.getLoginFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhhhhhhh", "response AAAAA= " + response.code());
                        loginView.getLoginFail(response.message());
                    }
                });
    }

    /**
     * Same flow as getRegister, sent to the login endpoint instead; only the log text differs.
     */
    public void getLogin(String phone, String password) {
        OkGo.<String>post("https://logistics.example/api/login")
                .tag(this)
                .params("phone", phone)
                .params("password", password)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "kkkkkkkkkkkkkkkkk登陆 ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                loginView.getLoginSuccess(response.body());
                            } else {
                                loginView.getLoginFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.i("hhhhhhhh", "response AAAAA= " + response.code());
                        loginView.getLoginFail(response.message());
                    }
                });
    }

    /**
     * Sends the token along with the role, which goes in the form field identity. Success again
     * lands in getLoginSuccess, so a view handling both login and switch receives the same call
     * for each.
     */
    public void getIdentitySwitch(String token, String role) {
        OkGo.<String>post("https://logistics.example/api/v1/user/getIdentity")
                .tag(this)
                .params("token", token)
                .params("identity", role)
                .execute(new OkCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("hhh", "kkkkkkkkkkkkkkkkk身份 ");
                        if (response.body() != null) {
                            if (GsonTransUtils.GsonGetStatus(response.body()) == 200) {
                                loginView.getLoginSuccess(response.body());
                            } else {
                                loginView.getLoginFail(GsonTransUtils.getMsgFail(response.body()));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Error handling is identical in all three methods: the base handling runs
                        // first, then the view gets the response's message.
                        super.onError(response);
                        Log.i("hhhhhhhh", "response AAAAA= " + response.code());
                        loginView.getLoginFail(response.message());
                    }
                });
    }
}
