/*
 * Callbacks for empty-vehicle lists: first page and further pages, each with success and failure.
 */
package com.syvofen.cargo.fgt.deal.view;

public interface EmptyCarView {
    void getListData(String jsonData);
    void getListDataFail(String failMsg);
    void getListDataMore(String jsonData);
    void getListDataMoreFail(String failMsg);
}
