/*
 * Holder for a RoundFrameLayout root with two image buttons, returned from getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundFrameLayout;

public final class RoundButtonBinding implements ViewBinding {
    @NonNull
    public final RoundFrameLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatImageButton backButton;

    /**
     * Both buttons share a type, and the order is close first, then back.
     */
    public RoundButtonBinding(@NonNull RoundFrameLayout rootView,
        @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageButton backButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
