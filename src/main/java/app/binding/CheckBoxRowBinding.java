/*
 * View binding for a row with a check box, a divider, and title and subtitle texts under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks up each child by id, throws
 * on the first one missing and then builds the binding; getRoot returns the root that bind was
 * given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class CheckBoxRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final View divider;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    public CheckBoxRowBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox checkBox,
                               @NonNull View divider, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is left detached for the caller
        // to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached even when attachToParent is true and then added by hand,
        // so bind receives the row itself rather than the parent that inflate would return when
        // attaching.
        View root = inflater.inflate(R.layout.check_box_row, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static CheckBoxRowBinding bind(@NonNull View rootView) {
        // Lookups run in constructor-argument order, so a layout missing several ids reports only
        // the first, starting with checkBox.
        AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.checkBox));
        }
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        // The cast requires the root to be a RelativeLayout; a root of any other type throws
        // ClassCastException.
        return new CheckBoxRowBinding((RelativeLayout) rootView, checkBox, divider, titleText, subtitleText);
    }
}
