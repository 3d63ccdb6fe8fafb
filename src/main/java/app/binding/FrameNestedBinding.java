package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameNestedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RoundAndTextBinding actionBtn;

    @NonNull
    public final RoundTextBinding headerText;

    /**
     * headerText comes before actionBtn here, opposite to field order; the types differ, so a swap
     * fails to compile
     */
    public FrameNestedBinding(@NonNull FrameLayout rootView, @NonNull RoundTextBinding headerText,
            @NonNull RoundAndTextBinding actionBtn) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.actionBtn = actionBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
