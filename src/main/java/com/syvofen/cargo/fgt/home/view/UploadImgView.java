package com.syvofen.cargo.fgt.home.view;

/**
 * FaceCollectActivity parses only the first argument of setUpload and ignores urlBack.
 */
public interface UploadImgView {

    void setUpload(String urlFront, String urlBack);

    void setUploadFail(String data);

}
