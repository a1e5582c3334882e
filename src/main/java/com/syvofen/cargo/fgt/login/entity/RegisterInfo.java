/*
 * Holds the server's register answer and exposes only its message string.
 */
package com.syvofen.cargo.fgt.login.entity;

//注册结果
public class RegisterInfo {

    private String message;

    public String getMessage() {
        return message;
    }
}
