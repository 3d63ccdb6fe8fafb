package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a button, a switch, an image, a RecyclerView and a text under a ConstraintLayout root.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AppCompatTextView text;

    /**
     * Arguments are stored unchecked. Each must be a non-null view from the layout rooted at
     * rootView.
     */
    public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton button,
        @NonNull SwitchCompat toggle, @NonNull AppCompatImageView image, @NonNull RecyclerView list,
        @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.button = button;
        this.toggle = toggle;
        this.image = image;
        this.list = list;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
