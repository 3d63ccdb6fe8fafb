/*
 * Holds the nine views of an input form under a LinearLayout root: an icon, an input container and
 * field, a submit button and its container, and hint, label and error texts. It does no lookup or
 * inflation; the caller passes every view, and getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class EditFormBinding3 implements ViewBinding {
    @NonNull
    public final RoundLinearLayout buttonContainer;
    @NonNull
    public final FontTextView errorText;
    @NonNull
    public final FontTextView hintText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RoundLinearLayout inputContainer;
    @NonNull
    public final FontEditText inputText;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RoundTextView submitButton;

    /**
     * Each argument goes to the field of the same name. The parameter order differs from the field
     * declaration order, so callers must follow the parameter list, not the field list.
     */
    public EditFormBinding3(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView iconView, @NonNull RoundLinearLayout inputContainer, @NonNull RoundTextView submitButton, @NonNull RoundLinearLayout buttonContainer, @NonNull FontEditText inputText, @NonNull FontTextView hintText, @NonNull FontTextView labelText, @NonNull FontTextView errorText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.inputContainer = inputContainer;
        this.submitButton = submitButton;
        this.buttonContainer = buttonContainer;
        this.inputText = inputText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
