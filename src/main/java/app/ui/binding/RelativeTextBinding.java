package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holds the views of one relative layout as final fields. Each field is assigned once in the
 * constructor and never changes afterwards.
 */
public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final FontTextView titleView;

    /**
     * The title comes before the button here, unlike the field order. Callers must pass the
     * arguments in this order.
     */
    public RelativeTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FontTextView titleView,
            @NonNull RoundTextView actionButton
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
