/*
 * View binding for a linear layout holding a logo image and a rounded container with a scrolling
 * web view. The views are found by the caller and stored once in final fields. getRoot returns the
 * linear layout so the screen can be attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.ScrollWebView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;

public final class ScrollWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final RoundLinearLayout roundContainer;

    @NonNull
    public final ScrollWebView webView;

    /**
     * Arguments are positional and each has a distinct type, so a misordered call fails to compile
     * rather than swapping views.
     */
    public ScrollWebBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView logoImage,
            @NonNull RoundLinearLayout roundContainer, @NonNull ScrollWebView webView) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.roundContainer = roundContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
