/*
 * A success callback and a failure callback, each taking a String.
 */
package com.syvofen.cargo.fgt.home.view;

public interface SourceReleaseView {

    void setRelease(String data);

    void setReleaseFail(String data);

}
