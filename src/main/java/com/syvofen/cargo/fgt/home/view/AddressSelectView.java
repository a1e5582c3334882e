/*
 * Success and failure callbacks, each handed its result as a String.
 */
package com.syvofen.cargo.fgt.home.view;

public interface AddressSelectView {

    void getDataAddre(String data);

    void getDataAddreFail(String data);
}
