/*
 * Holds direct references to the thirteen views of an input form so callers can reach them without
 * id lookups. Each view arrives through the constructor and is stored in a final field; nothing
 * here inflates a layout or searches by id. getRoot returns the outer RelativeLayout that the
 * caller places on screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.InputChangedEditText;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class InputFormBinding2 implements ViewBinding {

    /**
     * The outer view, returned by getRoot; the other twelve fields are its descendants as supplied
     * by the caller.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final FontTextView errorText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final InputChangedEditText inputField;
    @NonNull
    public final AppCompatImageView eyeIcon;
    @NonNull
    public final AppCompatImageView scanIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final AppCompatTextView counterText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final RoundTextView submitButton;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns each argument unchanged, with no checks. Several parameters share a type: errorText
     * and labelText are both FontTextView, leftIcon and rightIcon are both ImageView, eyeIcon and
     * scanIcon are both AppCompatImageView, and tipText and titleText are both TextView. Swapping
     * either member of a pair still compiles but binds the wrong view, so the argument order must
     * match the calling code.
     */
    public InputFormBinding2(@NonNull RelativeLayout rootLayout,
                             @NonNull AppCompatImageButton clearButton,
                             @NonNull FontTextView errorText,
                             @NonNull ImageView leftIcon,
                             @NonNull InputChangedEditText inputField,
                             @NonNull AppCompatImageView eyeIcon,
                             @NonNull AppCompatImageView scanIcon,
                             @NonNull ImageView rightIcon,
                             @NonNull AppCompatTextView counterText,
                             @NonNull TextView tipText,
                             @NonNull FontTextView labelText,
                             @NonNull RoundTextView submitButton,
                             @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.clearButton = clearButton;
        this.errorText = errorText;
        this.leftIcon = leftIcon;
        this.inputField = inputField;
        this.eyeIcon = eyeIcon;
        this.scanIcon = scanIcon;
        this.rightIcon = rightIcon;
        this.counterText = counterText;
        this.tipText = tipText;
        this.labelText = labelText;
        this.submitButton = submitButton;
        this.titleText = titleText;
    }

    /**
     * Returns the RelativeLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
