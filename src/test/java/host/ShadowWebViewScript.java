package host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part of a WebView's script: Robolectric's WebView loads no page and runs no JavaScript. For a page of the
 * app's assets (file:///android_asset/...), the page's inline scripts run once with Rhino, and each evaluateJavascript
 * runs against them; its callback gets the result JSON-encoded on the main thread, as a WebView hands it (undefined or
 * an error gives "null"). Other pages run nothing, as before. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowWebViewScript extends ShadowWebView {

    private static final String ASSETS = "file:///android_asset/";
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*>(.*?)</script>", Pattern.DOTALL);

    private String pageUrl;
    private Scriptable page;

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String url = getLastLoadedUrl();
        if (url == null || !url.startsWith(ASSETS)) {
            return;
        }
        String result;
        try (Context cx = Context.enter()) {
            cx.setLanguageVersion(Context.VERSION_ECMASCRIPT);
            cx.setInterpretedMode(true); // Rhino's compiled code fails on some BigInt expressions that its interpreter runs
            if (!url.equals(pageUrl)) {
                page = cx.initStandardObjects();
                pageUrl = url;
                try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(ASSETS.length()))) {
                    Matcher scripts = SCRIPT.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (scripts.find()) {
                        cx.evaluateString(page, scripts.group(1), url, 1, null);
                    }
                }
            }
            Object json = NativeJSON.stringify(cx, page, cx.evaluateString(page, script, url, 1, null), null, null);
            result = json instanceof String ? (String) json : "null";
        } catch (RhinoException | IOException e) {
            result = "null";
        }
        if (callback != null) {
            String value = result;
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(value));
        }
    }
}
