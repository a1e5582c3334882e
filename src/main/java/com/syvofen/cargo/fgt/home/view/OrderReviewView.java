/*
 * Three success/failure callback pairs, each callback receiving a single String result from its
 * request.
 */
package com.syvofen.cargo.fgt.home.view;

public interface OrderReviewView {

    void getApplyOrder(String data);

    void getApplyOrderFail(String data);

    void getApplyOrderMore(String data);

    void getApplyOrderMoreFail(String data);

    void getAffirmOrder(String data);

    void getAffirmOrderFail(String data);
}
