package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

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

    @NonNull
    public static FrameLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameLayoutTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_layout_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static FrameLayoutTextBinding bind(@NonNull View rootView) {
        FontTextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstText));
        }
        FontTextView secondText = ViewBindings.findChildViewById(rootView, R.id.secondText);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondText));
        }
        FontTextView thirdText = ViewBindings.findChildViewById(rootView, R.id.thirdText);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thirdText));
        }
        return new FrameLayoutTextBinding((FrameLayout) rootView, firstText, secondText, thirdText);
    }
}
