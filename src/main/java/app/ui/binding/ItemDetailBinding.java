/*
 * Binds the views of the detail layout: a close image and six text views, namely two value and
 * account pairs, a rate and one more. inflate creates the layout and hands its root to bind. bind
 * checks each child by id, so a binding returned by bind or inflate holds all seven views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Keeps the root ConstraintLayout and the views its dialog fills.
 */
public final class ItemDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final FontTextView tvValue;

    @NonNull
    public final FontTextView tvAccount;

    @NonNull
    public final FontTextView tvValue2;

    @NonNull
    public final FontTextView tvAccount2;

    @NonNull
    public final FontTextView tvRate;

    @NonNull
    public final FontTextView btnVelleRa;

    public ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
            @NonNull FontTextView tvValue, @NonNull FontTextView tvAccount,
            @NonNull FontTextView tvValue2, @NonNull FontTextView tvAccount2,
            @NonNull FontTextView tvRate, @NonNull FontTextView btnVelleRa) {
        // The order of these assignments does not matter, because every field is final and set
        // exactly once before the constructor returns.
        this.btnClose = btnClose;
        this.tvValue = tvValue;
        this.tvAccount = tvAccount;
        this.tvValue2 = tvValue2;
        this.tvAccount2 = tvAccount2;
        this.tvRate = tvRate;
        this.btnVelleRa = btnVelleRa;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout root that bind needs.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // The lookups run in field order and stop at the first missing view, so only that one id
        // appears in the exception even if several are absent.
        ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnClose));
        }
        // This and each later lookup searches only descendants of rootView, so an id on rootView
        // itself is never found.
        FontTextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tvValue);
        if (tvValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvValue));
        }
        FontTextView tvAccount = ViewBindings.findChildViewById(rootView, R.id.tvAccount);
        if (tvAccount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAccount));
        }
        FontTextView tvValue2 = ViewBindings.findChildViewById(rootView, R.id.tvValue2);
        if (tvValue2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvValue2));
        }
        FontTextView tvAccount2 = ViewBindings.findChildViewById(rootView, R.id.tvAccount2);
        if (tvAccount2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAccount2));
        }
        FontTextView tvRate = ViewBindings.findChildViewById(rootView, R.id.tvRate);
        if (tvRate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRate));
        }
        FontTextView btnVelleRa = ViewBindings.findChildViewById(rootView, R.id.btnVelleRa);
        if (btnVelleRa == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnVelleRa));
        }
        // The cast requires the layout's root to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new ItemDetailBinding((ConstraintLayout) rootView, btnClose, tvValue, tvAccount, tvValue2, tvAccount2, tvRate, btnVelleRa);
    }
}
