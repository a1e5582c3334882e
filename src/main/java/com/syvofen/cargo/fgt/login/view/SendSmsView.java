/*
 * Callbacks for the SMS-send outcome, each receiving a string argument.
 */
package com.syvofen.cargo.fgt.login.view;

public interface SendSmsView {

    void getSmsSuccess(String s);

    void getSmsFail(String s);

}
