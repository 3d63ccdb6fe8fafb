package com.baidu.mobstat;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for Baidu Mobile Statistics (an analytics SDK that no registry serves): it keeps the
 * switches it is given and sends nothing anywhere.
 */
public final class StatService {

    static volatile boolean autoTracing;
    static volatile boolean trackingFragments;

    private StatService() {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean trackFragments) {
        autoTracing = autoTrace;
        trackingFragments = trackFragments;
    }

    /** Counts one event (id and label); like the rest of this stand-in, nothing is sent. */
    public static void onEvent(Context context, String eventId, String label) {
    }

    /** Keeps the page's own chrome client, as the SDK does when it wraps it. */
    public static void trackWebView(Context context, WebView webView, WebChromeClient client) {
        if (client != null) {
            webView.setWebChromeClient(client);
        }
    }
}
