/*
 * Holder for a toolbar-like LinearLayout with back and menu image buttons, a FontTextView title
 * and a RelativeLayout container. It stores the given views and returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ToolbarBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatImageButton menuButton;

    /**
     * backButton and menuButton share a type, so swapped arguments compile; the back button comes
     * first.
     */
    public ToolbarBinding2(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageButton backButton, @NonNull FontTextView titleText,
        @NonNull RelativeLayout container, @NonNull AppCompatImageButton menuButton) {
        // Plain assignments; no lookup or null check.
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.container = container;
        this.menuButton = menuButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
