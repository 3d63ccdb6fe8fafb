/*
 * Holds the views of the summary item layout: a LinearLayout root, a content layout, an icon, a
 * bottom bar and six text views. inflate creates the layout and bind checks each required child by
 * id before the constructor stores them. The constructor also fills four extra fields that point
 * at views already held under other names, so one view can be reached through two or three fields.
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

public final class ItemSummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final FontTextView labelText;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView unitText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView totalText;

    /** NewsAdapter's names: the root, the news text and its "show all" label. */
    public final LinearLayout rootLayout;
    /**
     * contentText refers to valueText, and both showAllText and expandText refer to titleText.
     * Text or visibility set through one of these names shows on the view seen through the others.
     */
    public final FontTextView contentText, showAllText, expandText;

    public ItemSummaryBinding(@NonNull LinearLayout rootView, @NonNull FontTextView titleText,
            @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView iconView,
            @NonNull RelativeLayout bottomBar, @NonNull FontTextView labelText,
            @NonNull FontTextView valueText, @NonNull FontTextView unitText,
            @NonNull FontTextView priceText, @NonNull FontTextView totalText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.bottomBar = bottomBar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.priceText = priceText;
        this.totalText = totalText;
        // rootLayout is the same object as rootView, not a separate view.
        this.rootLayout = rootView;
        this.contentText = valueText;
        // showAllText and expandText both get titleText, so the layout has no separate views for
        // them.
        this.showAllText = titleText;
        this.expandText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root that bind needs. Passing true for
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ItemSummaryBinding bind(@NonNull View rootView) {
        // Each lookup searches only descendants of rootView, and the first one that is missing
        // ends bind with an exception.
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
        }
        RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
        if (bottomBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomBar));
        }
        FontTextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
        }
        FontTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
        }
        FontTextView unitText = ViewBindings.findChildViewById(rootView, R.id.unitText);
        if (unitText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unitText));
        }
        FontTextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priceText));
        }
        FontTextView totalText = ViewBindings.findChildViewById(rootView, R.id.totalText);
        if (totalText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalText));
        }
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        return new ItemSummaryBinding((LinearLayout) rootView, titleText, contentLayout, iconView, bottomBar, labelText, valueText, unitText, priceText, totalText);
    }
}
