/*
 * Binds the frame_layout layout: a FrameLayout root holding the content and btnSure text views.
 * The inflate overloads build the tree and pass it to bind, which checks that both children exist
 * before constructing the instance.
 */
package app.ui.binding;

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

public final class FrameLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView content;

    @NonNull
    public final FontTextView btnSure;

    /**
     * The assignment order differs from the parameter order; this has no effect, since each field
     * is set once from its own argument.
     */
    public FrameLayoutBinding(@NonNull FrameLayout rootLayout, @NonNull FontTextView content, @NonNull FontTextView btnSure) {
        this.content = content;
        this.btnSure = btnSure;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout root, the same view that bind was given.
        return rootLayout;
    }

    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.frame_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static FrameLayoutBinding bind(@NonNull View rootView) {
        // content is looked up before btnSure, so when both ids are missing the error names
        // content.
        FontTextView content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }
        FontTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.btnSure);
        if (btnSure == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSure));
        }
        // The cast needs the layout's root to be a FrameLayout.
        return new FrameLayoutBinding((FrameLayout) rootView, content, btnSure);
    }
}
