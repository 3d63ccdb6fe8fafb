package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding under a ConstraintLayout root. It holds a rounded background image, a divider, and
 * four text views.
 */
public final class AvatarCardBinding2 implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView backgroundImage;

    /**
     * Typed as plain View, so only View methods are available on it.
     */
    @NonNull
    public final android.view.View dividerLine;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView mainText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subInfo;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView3;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView5;

    /**
     * Parameter order matches field order. subInfo, textView3 and textView5 share a type, so a
     * swap among them compiles.
     */
    public AvatarCardBinding2(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.makeramen.roundedimageview.RoundedImageView backgroundImage, @NonNull android.view.View dividerLine, @NonNull com.soldedex.iso.uicore.widget.FontTextView mainText, @NonNull androidx.appcompat.widget.AppCompatTextView subInfo, @NonNull androidx.appcompat.widget.AppCompatTextView textView3, @NonNull androidx.appcompat.widget.AppCompatTextView textView5) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.dividerLine = dividerLine;
        this.mainText = mainText;
        this.subInfo = subInfo;
        this.textView3 = textView3;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
