/*
 * Holds a ConstraintLayout root with an image view and a font name text, all passed in by the
 * caller and stored as given; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTitleBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView nameText;

    public ImageTitleBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView iconImage, @NonNull com.soldedex.iso.uicore.widget.FontTextView nameText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
