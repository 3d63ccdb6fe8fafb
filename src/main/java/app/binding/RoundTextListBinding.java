/*
 * Builds the view binding for the round_text_list layout: inflate creates the tree, bind finds the
 * RoundTextView, the icon and the RecyclerView by id, and the constructor stores them with the
 * RelativeLayout root. bind can be called on its own for a view inflated elsewhere that carries
 * all three ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class RoundTextListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundTextView roundText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RecyclerView list;

    /**
     * Arguments are stored as given, in field order; bind has already rejected missing views.
     */
    public RoundTextListBinding(@NonNull RelativeLayout rootView, @NonNull RoundTextView roundText, @NonNull AppCompatImageView icon, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.roundText = roundText;
        this.icon = icon;
        this.list = list;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root is left unattached and without parent layout params.
     */
    @NonNull
    public static RoundTextListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation; the root is added afterwards when
     * attachToParent is true, so that case needs a non-null parent.
     */
    @NonNull
    public static RoundTextListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.round_text_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static RoundTextListBinding bind(@NonNull View rootView) {
        // Lookup order is roundText, icon, list, so the error names the first missing view in that
        // order.
        RoundTextView roundText = ViewBindings.findChildViewById(rootView, R.id.roundText);
        if (roundText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundText));
        }
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
        }
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
        }
        // A root that is not a RelativeLayout throws ClassCastException here.
        return new RoundTextListBinding((RelativeLayout) rootView, roundText, icon, list);
    }
}
