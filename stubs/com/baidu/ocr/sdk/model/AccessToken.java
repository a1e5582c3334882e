// Stand-in for the Baidu OCR SDK's access token (com.baidu.ocr.sdk.model.AccessToken); the
// stand-in never issues one, so it holds nothing.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
