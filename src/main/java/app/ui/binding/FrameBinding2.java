/*
 * Wraps a single FrameLayout as a ViewBinding with no child views; the constructor stores the
 * layout and getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameBinding2(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
