/*
 * Minimal view binding whose getRoot returns the LinearLayout stored by the constructor; it offers
 * no inflate or bind, so callers build it from views they already hold.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

public final class ImageButtonPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public ImageButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnClose, @NonNull RelativeLayout center, @NonNull RelativeLayout root) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
