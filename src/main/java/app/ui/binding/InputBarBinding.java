package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding for an input row under a LinearLayout root. It only stores the views it is given.
 */
public final class InputBarBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final FontTextView hintText;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final RoundTextView submitButton;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Parameter order differs from field order, so callers must follow this signature and not the
     * field list.
     */
    public InputBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton clearButton,
            @NonNull RoundTextView submitButton, @NonNull FontTextView hintText,
            @NonNull AppCompatEditText searchInput) {
        this.rootLayout = rootView;
        this.clearButton = clearButton;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
