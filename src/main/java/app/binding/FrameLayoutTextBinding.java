package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a frame layout holding three text views.
 */
public final class FrameLayoutTextBinding implements ViewBinding {

    /** Root container of the three text elements */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView firstText;

    @NonNull
    public final FontTextView secondText;

    @NonNull
    public final FontTextView thirdText;

    /**
     * Initializes the frame root layout with associated components.
     *
     * @param viewRoot   root view of the bound hierarchy
     * @param firstText  first text view
     * @param secondText second text view
     * @param thirdText third text view
     */
    public FrameLayoutTextBinding(@NonNull FrameLayout viewRoot, @NonNull FontTextView firstText, @NonNull FontTextView secondText, @NonNull FontTextView thirdText) {
        // There are no null checks here; the @NonNull annotations are the only guard, so a null
        // argument fails only when that field is used.
        rootLayout = viewRoot;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Returns the outermost container element.
     *
     * @return top-level view hierarchy reference
     */
    @NonNull
    @Override
    public View getRoot() {
        // Returns the same FrameLayout given to the constructor, typed as View as the ViewBinding
        // contract requires.
        return rootLayout;
    }

}
