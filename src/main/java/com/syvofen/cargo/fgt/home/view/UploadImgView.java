package com.syvofen.cargo.fgt.home.view;

/**
 * FaceCollectActivity parses only the first argument of setUpload and ignores the state.
 */
public interface UploadImgView {

    void setUpload(String data, String state);

    void setUploadFail(String data);

}
