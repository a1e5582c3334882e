// Stand-in for OkGo's answer (com.lzy.okgo.model.Response): body, HTTP code and message.
package com.lzy.okgo.model;

public class Response<T> {

    private final int code;
    private final String message;
    private final T body;
    private final Throwable exception;

    /** code is -1 when no answer arrived; exception is the failure, if any. */
    public Response(int code, String message, T body, Throwable exception) {
        this.code = code;
        this.message = message;
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
