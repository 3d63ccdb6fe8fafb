/*
 * Binds the divider layout: two text views and two plain View children under a RelativeLayout
 * root. inflate creates the tree, and bind looks up the four children in order and throws on the
 * first missing id. Only after all four are found does the constructor store them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class DividerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    /**
     * Typed only as View, so any view class under this id is accepted without a cast failure.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * No null or tree checks happen here; bind is what ensures the four children were found under
     * the root.
     */
    public DividerBinding(@NonNull RelativeLayout rootLayout, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout root; callers show the divider by adding this view to a
        // parent.
        return rootLayout;
    }

    @NonNull
    public static DividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so parent only supplies layout params. Attaching happens next
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static DividerBinding bind(@NonNull View rootView) {
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        // Because the target type is View, this lookup fails only when the id is absent, never
        // because of the view's type.
        View topDivider = ViewBindings.findChildViewById(rootView, R.id.topDivider);
        if (topDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topDivider));
        }
        View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
        if (bottomDivider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomDivider));
        }
        // The root cast needs the layout's top view to be a RelativeLayout; otherwise
        // ClassCastException follows four successful lookups.
        return new DividerBinding((RelativeLayout) rootView, titleText, subtitleText, topDivider, bottomDivider);
    }
}
