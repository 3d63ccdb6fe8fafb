package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds a frame layout with an icon, an inner frame and two text views.
 */
public final class FrameIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FontTextView subtitleView;

    @NonNull
    public final FontTextView titleView;

    /**
     * The order is icon, inner frame, title, subtitle. The root and the inner frame share a type,
     * as do the two texts.
     */
    public FrameIconBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull FrameLayout contentFrame,
            @NonNull FontTextView titleView,
            @NonNull FontTextView subtitleView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
