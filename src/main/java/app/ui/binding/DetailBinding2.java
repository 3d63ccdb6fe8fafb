/*
 * View binding for the detail2 layout: a LinearLayout root holding a divider, a more icon and four
 * FontTextViews. inflate builds the view tree and hands it to bind. bind looks up each child by
 * id, fails on the first one absent, and passes them all to the constructor in its parameter
 * order. Callers reach the views through the public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class DetailBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * titleText, subtitleText, priceText and tvTitle are four FontTextView parameters in a row,
     * so a misordered call compiles and puts text in the wrong view. divider is typed as a plain
     * View, so any view fits it.
     */
    public DetailBinding2(@NonNull LinearLayout rootLayout,
                          @NonNull View divider,
                          @NonNull AppCompatImageView ivMore,
                          @NonNull FontTextView titleText,
                          @NonNull FontTextView subtitleText,
                          @NonNull FontTextView priceText,
                          @NonNull FontTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.ivMore = ivMore;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. attachToParent is passed as false so that
        // the next step adds the view, and bind receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.detail2, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        // Lookups run in constructor order, minus the root. The first id not found stops the
        // method, so later views are never checked.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            // The message carries the full resource name, for example the divider entry, so a
            // layout edit that drops or renames a view shows up here at bind time.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider));
        }
        AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, R.id.ivMore);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivMore));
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
        FontTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTitle));
        }
        // The root is cast without a check, so binding a view whose root is not a LinearLayout
        // throws ClassCastException after all lookups succeed.
        return new DetailBinding2((LinearLayout) rootView, divider, ivMore, titleText, subtitleText, priceText, tvTitle);
    }
}
