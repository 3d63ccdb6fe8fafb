/*
 * Plain view-binding holder for a row with an avatar, a badge, two texts and a LinearLayout
 * container under a RelativeLayout root. It has no inflate or bind, so callers look up the views
 * and pass them in; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ImageTextRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final FontTextView primaryText;

    @NonNull
    public final FontTextView secondaryText;

    @NonNull
    public final LinearLayout container;

    /**
     * Arguments follow the field order: root, avatar, badge, primary, secondary, container.
     */
    public ImageTextRowBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView avatar, @NonNull AppCompatImageView badge, @NonNull FontTextView primaryText, @NonNull FontTextView secondaryText, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.badge = badge;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
