/*
 * Final-field holder built from views the caller has already found; getRoot returns the
 * ConstraintLayout. There is no inflate or bind factory here, so each view must be looked up and
 * passed in elsewhere.
 */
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
 * Binds a backButton, a switch, an image, a RecyclerView and a text under a ConstraintLayout root.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final SwitchCompat switchxxx;

    @NonNull
    public final AppCompatImageView valueImageView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final AppCompatTextView valueMoney;

    public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton backButton,
        @NonNull SwitchCompat switchxxx, @NonNull AppCompatImageView valueImageView, @NonNull RecyclerView rv,
        @NonNull AppCompatTextView valueMoney) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.switchxxx = switchxxx;
        this.valueImageView = valueImageView;
        this.rv = rv;
        this.valueMoney = valueMoney;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
