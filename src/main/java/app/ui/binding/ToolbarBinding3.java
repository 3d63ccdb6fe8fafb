/*
 * Binds a toolbar layout with a back button, six RelativeLayout items and a title text. inflate
 * builds the tree from R.layout.toolbar3 and passes it to bind. bind looks up each child by id and
 * fails fast on the first one missing, then the constructor stores the views in final fields.
 * getRoot returns the outer LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ToolbarBinding3 implements ViewBinding {

    /**
     * The outer view, taken from the rootView given to bind.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final RelativeLayout firstItem;
    @NonNull
    public final RelativeLayout secondItem;
    @NonNull
    public final RelativeLayout thirdItem;
    @NonNull
    public final RelativeLayout fourthItem;
    @NonNull
    public final RelativeLayout fifthItem;
    @NonNull
    public final RelativeLayout sixthItem;
    @NonNull
    public final FontTextView titleText;

    /**
     * Six parameters are RelativeLayout, from firstItem to sixthItem, so a swap among them
     * compiles but binds the wrong item; bind passes them in the order it finds them.
     */
    public ToolbarBinding3(@NonNull LinearLayout rootLayout,
                           @NonNull AppCompatImageButton backButton,
                           @NonNull RelativeLayout firstItem,
                           @NonNull RelativeLayout secondItem,
                           @NonNull RelativeLayout thirdItem,
                           @NonNull RelativeLayout fourthItem,
                           @NonNull RelativeLayout fifthItem,
                           @NonNull RelativeLayout sixthItem,
                           @NonNull FontTextView titleText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the toolbar's own root rather
        // than the parent; the parent still supplies layout params, and the view is added by hand
        // below.
        View root = inflater.inflate(R.layout.toolbar3, parent, false);
        // A true attachToParent with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ToolbarBinding3 bind(@NonNull View rootView) {
        // Each lookup is checked before the next one runs, so when several ids are missing the
        // exception names only the first in this order. For example, if both firstItem and
        // titleText are absent, the message names firstItem.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        RelativeLayout firstItem = ViewBindings.findChildViewById(rootView, R.id.firstItem);
        if (firstItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstItem));
        }
        RelativeLayout secondItem = ViewBindings.findChildViewById(rootView, R.id.secondItem);
        if (secondItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondItem));
        }
        RelativeLayout thirdItem = ViewBindings.findChildViewById(rootView, R.id.thirdItem);
        if (thirdItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thirdItem));
        }
        RelativeLayout fourthItem = ViewBindings.findChildViewById(rootView, R.id.fourthItem);
        if (fourthItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fourthItem));
        }
        RelativeLayout fifthItem = ViewBindings.findChildViewById(rootView, R.id.fifthItem);
        if (fifthItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fifthItem));
        }
        RelativeLayout sixthItem = ViewBindings.findChildViewById(rootView, R.id.sixthItem);
        if (sixthItem == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sixthItem));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException
        // is thrown after every id check has passed.
        return new ToolbarBinding3((LinearLayout) rootView, backButton, firstItem, secondItem, thirdItem, fourthItem, fifthItem, sixthItem, titleText);
    }
}
