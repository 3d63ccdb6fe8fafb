/*
 * Holder for a LinearLayout screen with two image buttons, a submit button, two FontEditText
 * fields and a FontTextView hint. It only keeps the references passed in, and getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class IncreasedPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final FontButton submitButton;

    @NonNull
    public final FontEditText accountEdit;

    @NonNull
    public final FontEditText passwordEdit;

    @NonNull
    public final FontTextView hintText;

    /**
     * backButton and closeButton share a type, as do accountEdit and passwordEdit, so a swapped
     * argument compiles; keep this order.
     */
    public IncreasedPermissionBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton closeButton,
        @NonNull FontButton submitButton, @NonNull FontEditText accountEdit,
        @NonNull FontEditText passwordEdit, @NonNull FontTextView hintText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.accountEdit = accountEdit;
        this.passwordEdit = passwordEdit;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
