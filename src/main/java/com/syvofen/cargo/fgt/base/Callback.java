/*
 * Result listener: an int error code with a message on failure, or an untyped result on success.
 */
package com.syvofen.cargo.fgt.base;

public interface Callback {
    void onFailure(int error, String msg);

    void onSuccess(Object result);
}
