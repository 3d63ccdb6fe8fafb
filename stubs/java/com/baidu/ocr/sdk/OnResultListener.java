/* Stand-in for the Baidu OCR SDK (not served by any registry): no recognition engine here; every call answers with an error. */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
