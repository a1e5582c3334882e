package com.syvofen.cargo.fgt.login.view;

/**
 * Login outcome callbacks; success and failure each receive one text tip.
 */
public interface LoginView {

    void getLoginSuccess(String tip);

    void getLoginFail(String tip);

}
