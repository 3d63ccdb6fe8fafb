package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding holding direct references to the button panel's views under a LinearLayout root.
 */
public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FontButton actionButton;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FontTextView messageText;

    /**
     * Three icon parameters share one type, so swapping two at the call site would compile yet
     * bind the wrong view.
     */
    public ButtonPanelBinding(@NonNull LinearLayout rootLayout, @NonNull FontButton actionButton, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout footerLayout, @NonNull ProgressBar loadingBar, @NonNull FontTextView messageText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
    }

    /**
     * Returns the LinearLayout root, the view to attach to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
