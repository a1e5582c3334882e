package com.syvofen.cargo.fgt.login.view;

/**
 * Password-change outcome callbacks; success receives the answer's JSON body, failure a text tip.
 */
public interface PwdChangeView {

    void setChangPwd(String data);

    void setChangPwdFail(String tip);

}
