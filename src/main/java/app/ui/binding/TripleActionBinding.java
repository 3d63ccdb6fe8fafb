/*
 * View binding that holds a RelativeLayout root with a close button and confirm, cancel and help
 * buttons. It has no inflate or bind, so the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class TripleActionBinding implements ViewBinding {

    @NonNull
    public final RoundTextView cancelButton;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final RoundTextView confirmButton;
    @NonNull
    public final RoundTextView helpButton;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * The three RoundTextView parameters come in the order confirm, cancel, help. Passing them in
     * another order compiles and shows only as the wrong buttons at runtime, and nothing is
     * checked.
     */
    public TripleActionBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton closeButton,
            @NonNull RoundTextView confirmButton,
            @NonNull RoundTextView cancelButton,
            @NonNull RoundTextView helpButton) {
        this.rootLayout = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.helpButton = helpButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
