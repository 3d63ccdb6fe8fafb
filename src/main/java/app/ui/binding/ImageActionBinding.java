/*
 * View binding that only holds a LinearLayout root with a close button, an icon image and an
 * action button. It has no inflate or bind of its own, so the caller must find and pass every
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ImageActionBinding implements ViewBinding {

    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Parameter order is root, close button, icon image, action button; each is stored as given
     * without checks.
     */
    public ImageActionBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton closeButton,
            @NonNull AppCompatImageView iconImage,
            @NonNull RoundTextView actionButton) {
        this.rootLayout = rootView;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
