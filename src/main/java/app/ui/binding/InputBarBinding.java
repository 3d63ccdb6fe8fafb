/*
 * View binding for an input bar. inflate creates the input_bar layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up the clear button, submit button, hint text and
 * search input, then builds the binding. It throws a NullPointerException naming the first view it
 * cannot find, and a ClassCastException if the root is not a LinearLayout.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class InputBarBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageButton clearButton;
    @NonNull
    public final FontTextView hintText;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final RoundTextView submitButton;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The constructor does no checks; bind is the path that ensures every view exists.
     */
    public InputBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton clearButton,
            @NonNull RoundTextView submitButton, @NonNull FontTextView hintText,
            @NonNull AppCompatEditText searchInput) {
        this.rootLayout = rootView;
        this.clearButton = clearButton;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static InputBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params, and it returns
        // the layout's own root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.input_bar, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException; the
        // root is added as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static InputBarBinding bind(@NonNull View rootView) {
        // findChildViewById searches the views under the root. Checks run in this fixed order, and
        // the first missing id stops the method, so only one missing view is ever reported.
        AppCompatImageButton clearButton = ViewBindings.findChildViewById(rootView, R.id.clearButton);
        if (clearButton == null) {
            // getResourceName turns the id into its package:type/entry name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clearButton));
        }
        RoundTextView submitButton = ViewBindings.findChildViewById(rootView, R.id.submitButton);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.submitButton));
        }
        FontTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
        }
        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchInput));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new InputBarBinding((LinearLayout) rootView, clearButton, submitButton, hintText, searchInput);
    }
}
