package com.syvofen.cargo.fgt.home.entity;

//图片上传结果，data 为图片地址
public class UploadImgInfo {

    /**
     * A single-field wrapper; getData returns null when the field was never set.
     */
    private String data;

    public String getData() {
        return data;
    }
}
