/*
 * Holds a RelativeLayout with one image button and two RoundTextViews, each stored as given, and
 * getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class RelativeButtonPairBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final RoundTextView secondButton;

    @NonNull
    public final RoundTextView firstButton;

    /**
     * firstButton comes before secondButton in the parameters, though the body assigns
     * secondButton first. Both share a type, so passing them swapped compiles.
     */
    public RelativeButtonPairBinding(
            @NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton button,
            @NonNull RoundTextView firstButton,
            @NonNull RoundTextView secondButton
    ) {
        this.rootView = rootView;
        this.button = button;
        this.secondButton = secondButton;
        this.firstButton = firstButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
