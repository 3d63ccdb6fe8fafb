/*
 * Holds typed references to the views of one row so callers reach them through fields instead of
 * repeated id lookups. The constructor only stores the nine views it receives, and getRoot hands
 * back the RelativeLayout that contains them, as the ViewBinding contract expects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ButtonRowBinding implements ViewBinding {

    /**
     * Outer view returned by getRoot; the other fields are meant to be views inside it, though
     * nothing here checks that.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RoundTextView confirmButton;

    @NonNull
    public final FontTextView privateKeyTitle;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final FontTextView publicKeyTitle;

    @NonNull
    public final FontTextView privateKeyText;

    @NonNull
    public final FontTextView publicKeyText;

    public ButtonRowBinding(@NonNull RelativeLayout rootView,
                        @NonNull AppCompatImageButton backButton,
                        @NonNull RoundTextView confirmButton,
                        @NonNull FontTextView privateKeyTitle,
                        @NonNull AppCompatImageView leftIcon,
                        @NonNull AppCompatImageView rightIcon,
                        @NonNull FontTextView publicKeyTitle,
                        @NonNull FontTextView privateKeyText,
                        @NonNull FontTextView publicKeyText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.privateKeyTitle = privateKeyTitle;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.publicKeyTitle = publicKeyTitle;
        this.privateKeyText = privateKeyText;
        this.publicKeyText = publicKeyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
