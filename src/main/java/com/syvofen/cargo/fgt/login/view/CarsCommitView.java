package com.syvofen.cargo.fgt.login.view;

/**
 * Callbacks for the car-commit result; success receives the answer's JSON body, failure a text tip.
 */
public interface CarsCommitView {

    void setCarsCommit(String data);

    void setCarsCommitFail(String tip);

}
