/*
 * Holds a row with a close button, a title and a subtitle under a RelativeLayout root. The caller
 * supplies every view, and getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class IconTextRowBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;

    /**
     * Fields are filled straight from the arguments with no lookup, so the caller is responsible
     * for passing non-null views.
     */
    public IconTextRowBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageButton closeButton, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
