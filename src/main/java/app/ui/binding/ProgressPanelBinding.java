package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Plain holder for one panel's views. No listener, text or visibility is set here, so the code
 * that holds this object must set them.
 */
public final class ProgressPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final FontButton cancelButton;
    @NonNull
    public final FontButton confirmButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final RelativeLayout rightLayout;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final FontTextView noteText;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView valueText;

    /**
     * cancelButton and confirmButton share the FontButton type, and arrowImage and iconImage share
     * AppCompatImageView. Passing either pair reversed still compiles but makes each field refer
     * to the other view.
     */
    public ProgressPanelBinding(@NonNull LinearLayout rootLayout,
                                @NonNull AppCompatImageView arrowImage,
                                @NonNull FontButton cancelButton,
                                @NonNull FontButton confirmButton,
                                @NonNull LinearLayout buttonLayout,
                                @NonNull ProgressBar progressBar,
                                @NonNull RelativeLayout leftLayout,
                                @NonNull RelativeLayout rightLayout,
                                @NonNull FontTextView labelText,
                                @NonNull AppCompatImageView iconImage,
                                @NonNull FontTextView noteText,
                                @NonNull FontTextView titleText,
                                @NonNull FontTextView valueText) {
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.buttonLayout = buttonLayout;
        this.progressBar = progressBar;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.noteText = noteText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Returns rootLayout, the same object passed first to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
