/*
 * Inflates the frame_text3 layout and binds its btnCancel and btnSwitch children under a
 * FrameLayout root. The inflate overloads create the view unattached, add it to the parent only on
 * request, and pass it to bind. bind looks up both buttons and casts the root.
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
 * View binding that keeps its FrameLayout root and its cancel and switch buttons.
 */
public final class SwitchDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView btnCancel;

    @NonNull
    public final FontTextView btnSwitch;

    /**
     * The two text view arguments are kept in fields beside the root.
     */
    public SwitchDialogBinding(@NonNull FrameLayout rootLayout, @NonNull FontTextView btnCancel, @NonNull FontTextView btnSwitch) {
        this.btnCancel = btnCancel;
        this.btnSwitch = btnSwitch;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so layout params from the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false in this call and is handled below; true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.frame_text3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static SwitchDialogBinding bind(@NonNull View rootView) {
        // btnCancel is checked before btnSwitch, and only the children of rootView are searched.
        FontTextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCancel));
        }
        FontTextView btnSwitch = ViewBindings.findChildViewById(rootView, R.id.btnSwitch);
        if (btnSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSwitch));
        }
        // The cast throws ClassCastException when the root is not a FrameLayout.
        return new SwitchDialogBinding((FrameLayout) rootView, btnCancel, btnSwitch);
    }
}
