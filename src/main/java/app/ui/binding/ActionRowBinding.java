/*
 * Holds the four views of a row with a back button, a title and a description, built by the
 * caller. No lookup or inflation happens here, and getRoot hands back the RelativeLayout given as
 * rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final FontTextView descriptionText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final FontTextView titleText;

    /**
     * Arguments are stored as given, so the caller must already have found all four views.
     */
    public ActionRowBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageButton backButton, @NonNull FontTextView titleText, @NonNull FontTextView descriptionText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
