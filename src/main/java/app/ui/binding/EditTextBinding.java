/*
 * Holds the views of a ConstraintLayout screen: a back button, a submit button and two
 * FontEditText inputs. It has no inflate or bind method, so the creator supplies every view to the
 * constructor, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FontEditText nameInput;

    @NonNull
    public final FontEditText idNumberInput;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RoundTextView submitButton;

    /**
     * nameInput and idNumberInput share a type and come last. Swapping them at the call site
     * compiles but points each field at the other input.
     */
    public EditTextBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull AppCompatImageButton backButton,
                           @NonNull RoundTextView submitButton,
                           @NonNull FontEditText nameInput,
                           @NonNull FontEditText idNumberInput) {
        // Fields are assigned straight from the parameters with no null check; the @NonNull marks
        // are only annotations.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.idNumberInput = idNumberInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
