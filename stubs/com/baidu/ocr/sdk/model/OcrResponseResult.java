// Stand-in for the Baidu OCR SDK's answer (com.baidu.ocr.sdk.model.OcrResponseResult): the
// recognizer's JSON text.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }

    public void setJsonRes(String jsonRes) {
        this.jsonRes = jsonRes;
    }
}
