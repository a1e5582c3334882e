/*
 * Two success/failure callback pairs; every callback receives a single String result.
 */
package com.syvofen.cargo.fgt.home.view;

public interface FrightPastNoteView {

    void getNoteData(String data);

    void getNoteDataFail(String data);


    void getShipGoods(String data);

    void getShipGoodsFail(String data);

}
