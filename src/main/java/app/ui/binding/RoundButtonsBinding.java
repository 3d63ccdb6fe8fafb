package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding under a RelativeLayout root. It holds a back button, a dialog layout, two round
 * buttons and a toolbar title.
 */
public final class RoundButtonsBinding implements ViewBinding {
    @NonNull
    public final android.widget.RelativeLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;

    @NonNull
    public final android.widget.LinearLayout dialogLayout;

    /**
     * RoundTextView buttons take the same type, so their order in the constructor must be kept.
     */
    @NonNull
    public final com.soldedex.iso.uicore.widget.round.RoundTextView roundButton1;

    @NonNull
    public final com.soldedex.iso.uicore.widget.round.RoundTextView roundButton2;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView toolbarTitle;

    /**
     * Parameter order matches field order. Each view is stored as given.
     */
    public RoundButtonsBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageButton backButton, @NonNull android.widget.LinearLayout dialogLayout, @NonNull com.soldedex.iso.uicore.widget.round.RoundTextView roundButton1, @NonNull com.soldedex.iso.uicore.widget.round.RoundTextView roundButton2, @NonNull com.soldedex.iso.uicore.widget.FontTextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dialogLayout = dialogLayout;
        this.roundButton1 = roundButton1;
        this.roundButton2 = roundButton2;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
