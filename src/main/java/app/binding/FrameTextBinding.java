package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding with three FontTextViews under a FrameLayout root.
 */
public final class FrameTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FontTextView footerText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView titleText;

    /**
     * All three texts share a type, so argument order alone decides which field gets which view.
     */
    public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull FontTextView footerText, @NonNull FontTextView subtitleText, @NonNull FontTextView titleText) {
        this.rootView = rootView;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
