/*
 * View binding for an edit row under a RelativeLayout root: two texts on the left, a FontEditText,
 * and two texts on the right. Both inflate overloads end in bind, which finds the five children by
 * id and fails on the first one missing. The constructor then stores the edit text under both
 * inputEdit and editText, and the four texts under names that differ from their ids.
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
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class EditRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontEditText inputEdit;

    /** The input dialog's title (now) and message (name) on the left, its two buttons on the right. */
    @NonNull
    public final FontTextView now, name, actionButton, otherButton;
    @NonNull
    public final FontEditText editText;

    /**
     * Each text argument lands in exactly one field, while inputEdit is copied into two, so
     * inputEdit and editText always refer to the same widget.
     */
    public EditRowBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView leftText,
                           @NonNull FontTextView leftTextBottom, @NonNull FontEditText inputEdit,
                           @NonNull FontTextView rightText, @NonNull FontTextView rightTextBottom) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.editText = inputEdit;
        this.now = leftText;
        this.name = leftTextBottom;
        this.actionButton = rightText;
        this.otherButton = rightTextBottom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and calling addView afterwards keeps the binding rooted at the row
        // rather than at parent.
        View root = inflater.inflate(R.layout.edit_row, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static EditRowBinding bind(@NonNull View rootView) {
        // Ids are checked in constructor-argument order; the error message names only the first id
        // not found.
        FontTextView leftText = ViewBindings.findChildViewById(rootView, R.id.leftText);
        if (leftText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftText));
        }
        FontTextView leftTextBottom = ViewBindings.findChildViewById(rootView, R.id.leftTextBottom);
        if (leftTextBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftTextBottom));
        }
        FontEditText inputEdit = ViewBindings.findChildViewById(rootView, R.id.inputEdit);
        if (inputEdit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inputEdit));
        }
        FontTextView rightText = ViewBindings.findChildViewById(rootView, R.id.rightText);
        if (rightText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightText));
        }
        FontTextView rightTextBottom = ViewBindings.findChildViewById(rootView, R.id.rightTextBottom);
        if (rightTextBottom == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightTextBottom));
        }
        // Casting the root to RelativeLayout throws ClassCastException when bind is given a view
        // of another type.
        return new EditRowBinding((RelativeLayout) rootView, leftText, leftTextBottom, inputEdit, rightText, rightTextBottom);
    }
}
