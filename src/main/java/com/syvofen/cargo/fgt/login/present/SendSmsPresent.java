/*
 * Holds no state and sends no request; its constructor does nothing.
 */
package com.syvofen.cargo.fgt.login.present;

public class SendSmsPresent {

    public SendSmsPresent() {

    }
}
