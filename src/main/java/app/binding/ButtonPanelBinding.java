/*
 * Builds the view binding for the button_panel layout: inflate creates the view tree, bind
 * resolves six children by id, and the constructor stores them in public final fields. bind can
 * also be used alone on a view inflated elsewhere, as long as it holds every id.
 */
package app.binding;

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

/**
 * View binding of the create-or-import panel, kept under the names the dialog reads: the close
 * button (action), the create row (rlOne) and its text (next), the import row (main) and its text
 * (dismiss), and the divider (viewLine).
 */
public final class ButtonPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageButton action;
    @NonNull
    public final RelativeLayout rlOne, main;
    @NonNull
    public final FontTextView next, dismiss;
    @NonNull
    public final View viewLine;

    /**
     * Pairs btnClose with action, center with rlOne, right with main, panelTitle with next,
     * right_action with dismiss and view with viewLine; the views are stored as given, with the
     * null checks done in bind.
     */
    public ButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnClose, @NonNull RelativeLayout center, @NonNull RelativeLayout right, @NonNull FontTextView panelTitle, @NonNull FontTextView right_action, @NonNull View view) {
        this.rootView = rootView;
        this.action = btnClose;
        this.rlOne = center;
        this.main = right;
        this.next = panelTitle;
        this.dismiss = right_action;
        this.viewLine = view;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root gets no layout params from one and is not attached.
     */
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false lets parent supply layout params only; the root is then
     * added by addView when attachToParent is true, which needs a non-null parent or the call
     * throws NullPointerException. Either way the result is bound by id.
     */
    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.button_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, so when several views are missing the exception names the
        // first, btnClose.
        AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnClose));
        }
        RelativeLayout center = ViewBindings.findChildViewById(rootView, R.id.center);
        if (center == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.center));
        }
        RelativeLayout right = ViewBindings.findChildViewById(rootView, R.id.right);
        if (right == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right));
        }
        FontTextView panelTitle = ViewBindings.findChildViewById(rootView, R.id.panelTitle);
        if (panelTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.panelTitle));
        }
        FontTextView right_action = ViewBindings.findChildViewById(rootView, R.id.right_action);
        if (right_action == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_action));
        }
        View view = ViewBindings.findChildViewById(rootView, R.id.view);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view));
        }
        // The root must be a LinearLayout; another root type throws ClassCastException here after
        // all six lookups have passed.
        return new ButtonPanelBinding((LinearLayout) rootView, btnClose, center, right, panelTitle, right_action, view);
    }
}
