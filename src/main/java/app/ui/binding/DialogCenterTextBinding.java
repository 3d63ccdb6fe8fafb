/*
 * Wraps a layout whose root is a RelativeLayout and returns that root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.CenterTextView;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class DialogCenterTextBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Only the root is kept; the icon, title, message and action views are received but held in no
     * field.
     */
    public DialogCenterTextBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView closeIcon, @NonNull FontTextView titleText, @NonNull CenterTextView messageText, @NonNull FontTextView actionText) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
