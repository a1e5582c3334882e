package com.syvofen.cargo.fgt.login.view;

/**
 * Password-change outcome callbacks; success and failure each receive one text tip.
 */
public interface PwdChangeView {

    void setChangPwd(String tip);

    void setChangPwdFail(String tip);

}
