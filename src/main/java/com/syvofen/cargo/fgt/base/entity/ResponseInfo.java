/*
 * Read-only status and message of a server reply; with no setters, the fields are filled only by
 * reflection, as Gson's fromJson does.
 */
package com.syvofen.cargo.fgt.base.entity;

//接口通用返回结果
public class ResponseInfo {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
