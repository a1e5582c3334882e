/*
 * One success callback and one failure callback, each given a String.
 */
package com.syvofen.cargo.fgt.home.view;

public interface FreightManagerView {

    void getFreightData(String data);

    void getFreightDataFail(String data);
}
