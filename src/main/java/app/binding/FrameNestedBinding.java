/*
 * View binding for a FrameLayout whose two children are bound layouts of their own. bind finds
 * each child by id, wraps it in a RoundTextBinding or RoundAndTextBinding through that class's own
 * bind, and then builds this binding. The constructor also keeps both nested bindings under the
 * scanLayout names.
 */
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

public final class FrameNestedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RoundAndTextBinding actionBtn;

    @NonNull
    public final RoundTextBinding headerText;

    public FrameNestedBinding(@NonNull FrameLayout rootView, @NonNull RoundTextBinding headerText,
            @NonNull RoundAndTextBinding actionBtn) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.actionBtn = actionBtn;
        // scanLayout is the same object as headerText and scanLayout2 the same as actionBtn; no
        // second binding is created.
        this.scanLayout = headerText;
        this.scanLayout2 = actionBtn;
    }

    /** The two included rows under the names ChoiceDialog (the one reader) uses. */
    @NonNull
    public final RoundTextBinding scanLayout;

    @NonNull
    public final RoundAndTextBinding scanLayout2;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameNestedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameNestedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The frame is inflated unattached and, if asked, added afterwards, so bind receives the
        // frame itself.
        View root = inflater.inflate(R.layout.frame_nested, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static FrameNestedBinding bind(@NonNull View rootView) {
        View headerTextView = ViewBindings.findChildViewById(rootView, R.id.headerText);
        if (headerTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerText));
        }
        // The header's nested binding is built before actionBtn is looked up, so the steps run
        // strictly in this order.
        RoundTextBinding headerText = RoundTextBinding.bind(headerTextView);
        View actionBtnView = ViewBindings.findChildViewById(rootView, R.id.actionBtn);
        if (actionBtnView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionBtn));
        }
        RoundAndTextBinding actionBtn = RoundAndTextBinding.bind(actionBtnView);
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new FrameNestedBinding((FrameLayout) rootView, headerText, actionBtn);
    }
}
