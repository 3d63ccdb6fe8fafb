/*
 * Typed view holder for the card_item layout: a ConstraintLayout root with a RoundImgView, a
 * divider View and three AppCompatTextView labels. The inflate overloads inflate the layout
 * detached, add it to the parent if asked, and then pass the root to bind. bind looks up each
 * child by id and builds the holder. The fields are final and are set once, in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundImgView avatarImage;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * The three labels share one type, so swapping arguments still compiles; keep this order:
     * name, subtitle, value.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImgView avatarImage,
        @NonNull View divider, @NonNull AppCompatTextView nameText,
        @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the full overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching the view, so it can be added below
        // only when asked; attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root goes to bind after any attach, so a missing view fails after it was added to
        // the parent.
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Lookups run in field order and the first missing view throws, so later views are not
        // checked.
        RoundImgView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarImage));
        }
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.divider));
        }
        AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameText));
        }
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
        }
        // The cast needs the inflated root to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new CardItemBinding((ConstraintLayout) rootView, avatarImage, divider, nameText, subtitleText, valueText);
    }
}
