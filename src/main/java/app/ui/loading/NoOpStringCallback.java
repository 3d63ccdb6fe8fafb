package app.ui.loading;

import android.webkit.ValueCallback;

/**
 * A ValueCallback that doesn't do anything.
 */
public final class NoOpStringCallback implements ValueCallback<String> {
    /**
     * The value, null included, is never read.
     */
    @Override
    public void onReceiveValue(String value) {
        // Do nothing, this is just a way of throwing away any values passed.
    }
}
