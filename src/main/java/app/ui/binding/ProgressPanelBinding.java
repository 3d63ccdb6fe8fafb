/*
 * Binds a panel layout with two buttons, a progress bar, two icons and several text and container
 * views. inflate builds the view tree from R.layout.progress_panel and hands it to bind. bind
 * looks up each required child by id, stops at the first one it cannot find and passes all of them
 * to the constructor, which stores them in final fields. Four extra getters look up other ids
 * under rootLayout on each call instead of holding those views, so they may return null where bind
 * would have thrown.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ProgressPanelBinding implements ViewBinding {

    /**
     * The outer view, which bind takes from the rootView it is given.
     */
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

    /** The container of the wallet list fragment (fl_contact). */
    public View getRecyclerView() {
        // Searches rootLayout by id on every call and returns null when no view has that id, since
        // bind does not check this id.
        return rootLayout.findViewById(R.id.fl_contact);
    }

    /** Shown instead of the list when there is no wallet to back up. */
    public View getEmptyLayout() {
        // Same per-call lookup as above; the absence of this id shows only as a null result, not
        // as an error.
        return rootLayout.findViewById(R.id.emptyLayout);
    }

    /** The tip under the empty layout. */
    public View getEmptyTip() {
        // Found by a fresh search on each call; callers must handle null.
        return rootLayout.findViewById(R.id.emptyTip);
    }

    /** The row above the list (selection title). */
    public View getHeaderLayout() {
        // Found by a fresh search on each call; callers must handle null.
        return rootLayout.findViewById(R.id.headerLayout);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterward. The parent, if any, still
        // supplies layout params during inflation, and bind receives the panel's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.progress_panel, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ProgressPanelBinding bind(@NonNull View rootView) {
        // Each lookup is followed by a null check, so the first missing id in this order stops
        // binding with a NullPointerException that names the resource. findChildViewById matches
        // only views below rootView, not rootView itself.
        AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.arrowImage);
        if (arrowImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrowImage));
        }
        FontButton cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
        }
        FontButton confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmButton));
        }
        LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, R.id.buttonLayout);
        if (buttonLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonLayout));
        }
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
        }
        RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, R.id.leftLayout);
        if (leftLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftLayout));
        }
        RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, R.id.rightLayout);
        if (rightLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightLayout));
        }
        FontTextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
        }
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconImage));
        }
        FontTextView noteText = ViewBindings.findChildViewById(rootView, R.id.noteText);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noteText));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        FontTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
        }
        // rootView is cast to LinearLayout, so a layout with a different root type fails with
        // ClassCastException, but only after every id check has passed.
        return new ProgressPanelBinding((LinearLayout) rootView, arrowImage, cancelButton, confirmButton, buttonLayout, progressBar, leftLayout, rightLayout, labelText, iconImage, noteText, titleText, valueText);
    }
}
