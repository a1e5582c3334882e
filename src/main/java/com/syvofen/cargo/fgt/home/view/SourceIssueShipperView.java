/*
 * Two success/failure callback pairs; each callback is handed one String result.
 */
package com.syvofen.cargo.fgt.home.view;

public interface SourceIssueShipperView {

    void getListData(String data);

    void getListDataFail(String data);


    void getListDataMore(String data);

    void getListDataMoreFail(String data);
}
