/*
 * Holds the views of a LinearLayout row: a left and a right image button, a center icon and a
 * footer container. getRoot returns the row. The constructor only stores what it is given, so the
 * caller must find the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class IconButtonRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView centerIcon;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final AppCompatImageButton leftButton;

    @NonNull
    public final AppCompatImageButton rightButton;

    /**
     * The two button arguments share a type: leftButton comes first and rightButton third, and
     * swapping them still compiles.
     */
    public IconButtonRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton leftButton,
            @NonNull AppCompatImageView centerIcon,
            @NonNull AppCompatImageButton rightButton,
            @NonNull LinearLayout footerContainer
    ) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.centerIcon = centerIcon;
        this.rightButton = rightButton;
        this.footerContainer = footerContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
