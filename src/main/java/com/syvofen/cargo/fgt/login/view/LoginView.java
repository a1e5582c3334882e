package com.syvofen.cargo.fgt.login.view;

/**
 * Login outcome callbacks; success receives the answer's JSON body, failure a text tip.
 */
public interface LoginView {

    void getLoginSuccess(String data);

    void getLoginFail(String tip);

}
