/*
 * Success and failure callbacks; IdentityCarOwnersActivity parses success data as ResponseInfo and
 * shows failure text as a toast.
 */
package com.syvofen.cargo.fgt.home.view;

public interface IdentityAuthenView {

    void identitySuc(String data);

    void identityFail(String data);
}
