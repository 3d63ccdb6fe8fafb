package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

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

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final FontTextView firstText;

    /**
     * Initializes the relative root layout with associated components.
     *
     * @param rootLayout  root view of the bound hierarchy
     * @param firstImage  image view
     * @param firstText   text view
     */
    public RelativeRootBinding3(@NonNull RelativeLayout rootLayout, @NonNull ImageView firstImage, @NonNull FontTextView firstText) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.firstText = firstText;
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

    @NonNull
    public static RelativeRootBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeRootBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.relative_root3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static RelativeRootBinding3 bind(@NonNull View rootView) {
        ImageView firstImage = ViewBindings.findChildViewById(rootView, R.id.firstImage);
        if (firstImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstImage));
        }
        FontTextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstText));
        }
        return new RelativeRootBinding3((RelativeLayout) rootView, firstImage, firstText);
    }
}
