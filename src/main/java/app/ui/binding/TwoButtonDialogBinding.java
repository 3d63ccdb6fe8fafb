/*
 * View binding for the frame3 layout with two FontTextView buttons. inflate builds the tree and
 * passes it to bind. bind finds btnCancel and then btnSure by id, throws on the first one absent,
 * and constructs the binding with the FrameLayout root.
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

/**
 * View binding of a FrameLayout root and its cancel and confirm buttons; getRoot returns the root.
 */
public final class TwoButtonDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView btnCancel;

    @NonNull
    public final FontTextView btnSure;

    /**
     * The two buttons share a type, so passing them in the wrong order compiles and swaps cancel
     * with confirm.
     */
    public TwoButtonDialogBinding(@NonNull FrameLayout rootLayout, @NonNull FontTextView btnCancel, @NonNull FontTextView btnSure) {
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoButtonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value the inflated root; a given parent only supplies layout
        // params until the optional addView below.
        View root = inflater.inflate(R.layout.frame3, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static TwoButtonDialogBinding bind(@NonNull View rootView) {
        FontTextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCancel));
        }
        FontTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.btnSure);
        if (btnSure == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSure));
        }
        // The root is cast to FrameLayout without a check, so another root type throws
        // ClassCastException after both lookups pass.
        return new TwoButtonDialogBinding((FrameLayout) rootView, btnCancel, btnSure);
    }
}
