/*
 * Holder for a LinearLayout screen with a back button, three LoginEdit fields, a RoundTextView
 * button, an agreement label and four layout containers. It stores what it is given and returns
 * the root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.LoginEdit;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class RegisterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LoginEdit phoneEdit;

    @NonNull
    public final LoginEdit passwordEdit;

    @NonNull
    public final LoginEdit codeEdit;

    @NonNull
    public final RoundTextView submitButton;

    @NonNull
    public final FontTextView agreementText;

    @NonNull
    public final FrameLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final FrameLayout column1;

    @NonNull
    public final FrameLayout column2;

    /**
     * Takes the root plus ten views; phone, password and code are all LoginEdit, and row1, column1
     * and column2 are all FrameLayout, so their order must match the fields.
     */
    public RegisterBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageButton backButton, @NonNull LoginEdit phoneEdit,
        @NonNull LoginEdit passwordEdit, @NonNull LoginEdit codeEdit,
        @NonNull RoundTextView submitButton, @NonNull FontTextView agreementText,
        @NonNull FrameLayout row1, @NonNull LinearLayout row2, @NonNull FrameLayout column1,
        @NonNull FrameLayout column2) {
        // Plain assignments; no view is looked up and no null is rejected.
        this.rootView = rootView;
        this.backButton = backButton;
        this.phoneEdit = phoneEdit;
        this.passwordEdit = passwordEdit;
        this.codeEdit = codeEdit;
        this.submitButton = submitButton;
        this.agreementText = agreementText;
        this.row1 = row1;
        this.row2 = row2;
        this.column1 = column1;
        this.column2 = column2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
