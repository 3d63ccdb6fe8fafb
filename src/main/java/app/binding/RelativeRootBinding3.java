package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * {@link ViewBinding} for a relative layout holding an image and a text view.
 */
public final class RelativeRootBinding3 implements ViewBinding {

    /** Root container of the image and text elements */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Initializes the relative root layout with associated components.
     *
     * @param rootLayout  root view of the bound hierarchy
     * @param firstImage  image view
     * @param firstText   text view
     */
    public RelativeRootBinding3(@NonNull RelativeLayout rootLayout, @NonNull ImageView firstImage, @NonNull FontTextView firstText) {
        // Only the root is held; the image and text arguments are not stored in any field.
        this.rootLayout = rootLayout;
    }

    /**
     * Returns the outermost container element.
     *
     * @return top-level view hierarchy reference
     */
    @NonNull
    @Override
    public View getRoot() {
        // Returns the same RelativeLayout passed in, typed as View as ViewBinding requires.
        return rootLayout;
    }

}
