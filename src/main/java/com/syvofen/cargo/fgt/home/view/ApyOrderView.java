/*
 * Two success/failure callback pairs, each passing its result as a String.
 */
package com.syvofen.cargo.fgt.home.view;

public interface ApyOrderView {

    void getApyOrderCommit(String data);

    void getApyOrderCommitFail(String data);


    void getApyCarList(String data);

    void getApyCarListFail(String data);

}
