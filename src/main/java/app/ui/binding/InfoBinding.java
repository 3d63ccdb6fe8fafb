/*
 * Typed view holder for the info layout: a RelativeLayout root with a FontTextView title, a
 * LinearLayout content and three FontTextView labels. inflate inflates the layout detached, adds
 * it to the parent if asked, and hands the root to bind. bind finds each child by id and builds
 * the holder. All fields are final and are assigned once.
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
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class InfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FontTextView labelOne;

    @NonNull
    public final FontTextView labelTwo;

    @NonNull
    public final FontTextView labelThree;

    /**
     * Four parameters are FontTextView, so a swapped argument still compiles; the order must be
     * title, then labels one to three.
     */
    public InfoBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView titleText,
        @NonNull LinearLayout content, @NonNull FontTextView labelOne,
        @NonNull FontTextView labelTwo, @NonNull FontTextView labelThree) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.content = content;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so attachment is decided below; attachToParent true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws after the root is already in the
        // parent.
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static InfoBinding bind(@NonNull View rootView) {
        // Ids are checked in field order; the first missing one throws with its resource name, and
        // the rest are skipped.
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // This must be a LinearLayout; another view type with this id throws ClassCastException.
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content));
        }
        FontTextView labelOne = ViewBindings.findChildViewById(rootView, R.id.labelOne);
        if (labelOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelOne));
        }
        FontTextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.labelTwo);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelTwo));
        }
        FontTextView labelThree = ViewBindings.findChildViewById(rootView, R.id.labelThree);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelThree));
        }
        // Requires the inflated root to be a RelativeLayout, or the cast throws.
        return new InfoBinding((RelativeLayout) rootView, titleText, content, labelOne, labelTwo, labelThree);
    }
}
