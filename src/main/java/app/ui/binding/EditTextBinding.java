package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding for a ConstraintLayout root with two FontEditText inputs, a back button and a
 * RoundTextView submit view.
 */
public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FontEditText inputFirst;

    @NonNull
    public final FontEditText inputSecond;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RoundTextView submitButton;

    /**
     * inputFirst and inputSecond share a type and come last. Swapping them at the call site
     * compiles but points each field at the other input.
     */
    public EditTextBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull AppCompatImageButton backButton,
                           @NonNull RoundTextView submitButton,
                           @NonNull FontEditText inputFirst,
                           @NonNull FontEditText inputSecond) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.submitButton = submitButton;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
