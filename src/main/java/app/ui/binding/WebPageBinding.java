/*
 * Holder for a RelativeLayout page with a FontTextView title, a ProgressBar and a WebView; it
 * keeps the given references and returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * Each parameter has a distinct type, so a misordered call fails to compile.
     */
    public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView titleText,
        @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
