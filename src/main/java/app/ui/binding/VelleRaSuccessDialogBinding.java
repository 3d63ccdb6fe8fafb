/*
 * View binding for the two_text2 layout. inflate creates it, and bind finds a content text and a
 * confirm text under a LinearLayoutCompat root, then builds the binding. A missing view throws
 * NullPointerException with its resource name, and the content text is checked first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a content text and a confirm button under a LinearLayoutCompat root.
 */
public final class VelleRaSuccessDialogBinding implements ViewBinding {

    @NonNull
    public final FontTextView btnConfirm;
    @NonNull
    public final FontTextView tvContentText;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Both text parameters are FontTextView, so swapping the content text and the confirm button
     * compiles without warning.
     */
    public VelleRaSuccessDialogBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FontTextView tvContentText,
            @NonNull FontTextView btnConfirm) {
        this.rootLayout = rootView;
        this.btnConfirm = btnConfirm;
        this.tvContentText = tvContentText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static VelleRaSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelleRaSuccessDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout's own root, which bind needs; the
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.two_text2, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static VelleRaSuccessDialogBinding bind(@NonNull View rootView) {
        // Checked before btnConfirm, so if both are absent the message names tvContentText.
        FontTextView tvContentText = ViewBindings.findChildViewById(rootView, R.id.tvContentText);
        if (tvContentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvContentText));
        }
        FontTextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnConfirm));
        }
        // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
        return new VelleRaSuccessDialogBinding((LinearLayoutCompat) rootView, tvContentText, btnConfirm);
    }
}
