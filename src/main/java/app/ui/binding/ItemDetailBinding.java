package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Keeps only the root ConstraintLayout as a field, so getRoot is the one way to reach the layout.
 */
public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull FontTextView firstText, @NonNull FontTextView secondText,
            @NonNull FontTextView thirdText, @NonNull FontTextView fourthText,
            @NonNull FontTextView fifthText, @NonNull FontTextView sixthText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
