/*
 * Inflates frame_check_box and binds it by looking up three children by id. Both inflate overloads
 * end in bind. bind fails with a NullPointerException naming the first absent view, and otherwise
 * casts the root to FrameLayout.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding for a frame layout with a button, a check box and a close icon; getRoot returns the
 * frame passed in.
 */
public final class FrameCheckBoxBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RoundTextView button;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatCheckBox checkBox;

    /**
     * The argument order is button, check box, close icon, which differs from the field order.
     * bind passes the views in this same order.
     */
    public FrameCheckBoxBinding(@NonNull FrameLayout rootView,
                                @NonNull RoundTextView button, @NonNull AppCompatCheckBox checkBox,
                                @NonNull AppCompatImageView ivClose) {
        this.button = button;
        this.ivClose = ivClose;
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater does not build layout params for the root until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply layout params without adding the view. The add
        // below happens only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.frame_check_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static FrameCheckBoxBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's descendants, not the root itself. The checks run
        // in the order button, check box, close icon, so only the first absent id is reported.
        RoundTextView button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkBox));
        }
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
        }
        // A root that is not a FrameLayout fails here with ClassCastException, after all three
        // views were found.
        return new FrameCheckBoxBinding((FrameLayout) rootView, button, checkBox, ivClose);
    }
}
