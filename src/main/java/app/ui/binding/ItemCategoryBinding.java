/*
 * Holds the views of the category item layout: a LinearLayout root with a round action button, an
 * icon, a header layout and ten text views. inflate creates the layout, and bind looks up each
 * required child by id and throws if one is absent before the constructor stores them. Six further
 * getters are named for original and cancel rows. Five of them search the root on every call
 * instead of using a stored field, and one simply returns valueText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ItemCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView countText;

    @NonNull
    public final FontTextView labelText;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView noteText;

    @NonNull
    public final FontTextView tagText;

    @NonNull
    public final FontTextView hintText;

    @NonNull
    public final FontTextView footerText;

    public ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView actionButton,
            @NonNull AppCompatImageView iconView, @NonNull RelativeLayout headerLayout,
            @NonNull FontTextView titleText, @NonNull FontTextView subtitleText,
            @NonNull FontTextView priceText, @NonNull FontTextView countText,
            @NonNull FontTextView labelText, @NonNull FontTextView valueText,
            @NonNull FontTextView noteText, @NonNull FontTextView tagText,
            @NonNull FontTextView hintText, @NonNull FontTextView footerText) {
        // The arguments are stored exactly as given. @NonNull is only an annotation, so this
        // constructor checks nothing, and bind performs the null checks before calling it.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.tagText = tagText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** The rows of the transaction being cancelled and of the cancelling one (EthCancelObserver). */
    public FontTextView getOriginalAmountText() {
        // findViewById runs on every call and returns null if the layout has no view with this id.
        // bind never checks this id, so callers must allow for null.
        return rootView.findViewById(R.id.originalAmountText);
    }

    public FontTextView getOriginalFromText() {
        // Same uncached lookup as getOriginalAmountText, and it can also return null.
        return rootView.findViewById(R.id.originalFromText);
    }

    /** The original payee is the address valueText holds: a tap on it copies it (EthRecommendGasClickListener 0). */
    public FontTextView getOriginalToText() {
        // Unlike its neighbours, this returns a field that bind has already checked, so it is
        // never null.
        return valueText;
    }

    public FontTextView getCancelAmountText() {
        // Looked up on each call and not checked by bind, so it can return null.
        return rootView.findViewById(R.id.cancelAmountText);
    }

    public FontTextView getCancelFromText() {
        // Looked up on each call, and null when the id is absent from the layout.
        return rootView.findViewById(R.id.cancelFromText);
    }

    public FontTextView getCancelToText() {
        // Looked up on each call, and null when the id is absent from the layout.
        return rootView.findViewById(R.id.cancelToText);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, and
        // bind needs that root. The view is added to the parent by hand afterwards if asked.
        // Passing attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the descendants of rootView, not rootView itself. A view
        // that is not a ViewGroup therefore fails at this first check.
        RoundTextView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
        }
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
        }
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLayout));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        FontTextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priceText));
        }
        FontTextView countText = ViewBindings.findChildViewById(rootView, R.id.countText);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countText));
        }
        FontTextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
        }
        FontTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
        }
        FontTextView noteText = ViewBindings.findChildViewById(rootView, R.id.noteText);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noteText));
        }
        FontTextView tagText = ViewBindings.findChildViewById(rootView, R.id.tagText);
        if (tagText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tagText));
        }
        FontTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
        }
        FontTextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerText));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemCategoryBinding((LinearLayout) rootView, actionButton, iconView, headerLayout, titleText, subtitleText, priceText, countText, labelText, valueText, noteText, tagText, hintText, footerText);
    }
}
