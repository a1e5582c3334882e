// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR), a cloud recognizer that cannot be reached
// here: token requests answer onError; a recognition answers the words held in a JSON file beside
// the image (the image path plus ".json"), or onError when there is none.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        // The ak and sk are not checked; the listener always gets onError, posted to the main
        // thread.
        error(listener, "OCR token service cannot be reached: no access token issued");
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        error(listener, "OCR token service cannot be reached: no access token issued");
    }

    public void recognizeDrivingLicense(OcrRequestParams params, final OnResultListener<OcrResponseResult> listener) {
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            error(listener, "no image to recognize: " + image);
            return;
        }
        // For an image /sdcard/a.jpg, the answer is read from /sdcard/a.jpg.json, and its text
        // becomes getJsonRes unchanged, with no parsing or validation.
        File answer = new File(image.getPath() + ".json");
        if (!answer.isFile()) {
            error(listener, "no recognizer answer for " + image);
            return;
        }
        final OcrResponseResult result = new OcrResponseResult();
        try {
            result.setJsonRes(new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            error(listener, "cannot read " + answer + ": " + e.getMessage());
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private static void error(final OnResultListener<?> listener, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(message));
            }
        });
    }
}
