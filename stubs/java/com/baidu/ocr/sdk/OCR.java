/* Stand-in for the Baidu OCR SDK (not served by any registry): no recognition engine here; every call answers with an error. */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;

    /** A test may set the result the next recognition hands back; null answers with an error. */
    public static IDCardResult nextResult;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onError(new OCRError("OCR service not available"));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        IDCardResult result = nextResult;
        nextResult = null;
        if (result != null) {
            listener.onResult(result);
        } else {
            listener.onError(new OCRError("OCR service not available"));
        }
    }

    public void release() {
    }
}
