package com.syvofen.cargo.fgt.login.view;

/**
 * Callbacks for the car-commit result; success and failure each receive one text tip.
 */
public interface CarsCommitView {

    void setCarsCommit(String tip);

    void setCarsCommitFail(String tip);

}
