// Stand-in for the Baidu OCR SDK's error (com.baidu.ocr.sdk.exception.OCRError).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    private static final long serialVersionUID = 1L;

    public OCRError(String message) {
        super(message);
    }
}
