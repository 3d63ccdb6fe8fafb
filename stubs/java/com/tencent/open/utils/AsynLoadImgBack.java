/* Stand-in for the QQ open SDK (Tencent, not served by any registry): told when an image to share
   is ready (code 0 with its local path) or failed (other codes). */
package com.tencent.open.utils;

public interface AsynLoadImgBack {
    void saved(int code, String path);
}
