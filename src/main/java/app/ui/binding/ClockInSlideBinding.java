/*
 * Inflates the clock_in_slide layout and wraps its views for typed access. Both inflate overloads
 * create the view without attaching it, add it to the parent only when asked, and then pass it to
 * bind. bind finds six child views by id and throws on the first one that is absent. The root view
 * must be a RelativeLayout, because bind casts it and keeps it as rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

import io.solvotec.application.view.widget.ClockInSlideStepView;

public final class ClockInSlideBinding implements ViewBinding {
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ClockInSlideStepView slideStepView;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;

    /**
     * Fields are set straight from the arguments; bind is the path that checks each of them for
     * null first.
     */
    public ClockInSlideBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView icon, @NonNull RoundTextView actionButton, @NonNull RelativeLayout contentLayout, @NonNull ClockInSlideStepView slideStepView, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.slideStepView = slideStepView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ClockInSlideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and layout params from the XML root
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClockInSlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false in this call, and the parent only supplies layout params; the
        // view is added by hand below.
        View root = inflater.inflate(R.layout.clock_in_slide, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ClockInSlideBinding bind(@NonNull View rootView) {
        // findChildViewById searches below rootView, not rootView itself. The checks run in this
        // order, so when several views are absent, icon is reported before actionButton, and so
        // on.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        }
        RoundTextView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
        }
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        ClockInSlideStepView slideStepView = ViewBindings.findChildViewById(rootView, R.id.slideStepView);
        if (slideStepView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.slideStepView));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        return new ClockInSlideBinding((RelativeLayout) rootView, icon, actionButton, contentLayout, slideStepView, titleText, subtitleText);
    }
}
