package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding holding title and subtitle texts and top and bottom divider views under a
 * RelativeLayout root.
 */
public final class DividerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Both texts and both dividers share types, so the order here must match the caller's.
     */
    public DividerBinding(@NonNull RelativeLayout rootLayout, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
