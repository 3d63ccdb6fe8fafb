/*
 * View binding for a LinearLayout form with a back button, two texts, three font edit inputs and a
 * title. inflate reads the layout, bind looks up each view by id and throws on the first one
 * missing, and the constructor stores them. Four fields are second names for views already held,
 * so the same view can be reached through either name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a form of three font edit inputs with a back button, a title and two texts.
 */
public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelText;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView valueText;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText contractInput;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText symbolInput;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText precisionInput;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView titleText;

    /** The same views under the names the token observer (LiveDataDispatcher 26) uses: the add/delete action and the three inputs. */
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView actionButton;

    /**
     * Same objects as contractInput, symbolInput and precisionInput; text set through one name
     * shows through the other.
     */
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText addressEdit, symbolEdit, precisionEdit;

    /**
     * contractInput, symbolInput and precisionInput share a type, as do labelText, valueText and
     * titleText, so a swap inside either group compiles; the aliases would then point to the
     * swapped view too.
     */
    public InputFormBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageButton backButton, @NonNull com.soldedex.iso.uicore.widget.FontTextView labelText, @NonNull com.soldedex.iso.uicore.widget.FontTextView valueText, @NonNull com.soldedex.iso.uicore.widget.FontEditText contractInput, @NonNull com.soldedex.iso.uicore.widget.FontEditText symbolInput, @NonNull com.soldedex.iso.uicore.widget.FontEditText precisionInput, @NonNull com.soldedex.iso.uicore.widget.FontTextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.contractInput = contractInput;
        this.symbolInput = symbolInput;
        this.precisionInput = precisionInput;
        this.titleText = titleText;
        // actionButton is labelText itself, not a separate view, so a click listener or text set
        // on one is set on both.
        this.actionButton = labelText;
        this.addressEdit = contractInput;
        this.symbolEdit = symbolInput;
        this.precisionEdit = precisionInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached form: no parent, so the caller must add the root to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false so bind gets the form's own root; a non-null
        // parent still supplies layout params for it.
        View root = inflater.inflate(R.layout.input_form, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here; with attachToParent true the parent must be
            // non-null, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first missing view, so an error names only
        // that view even if later ones are also missing.
        androidx.appcompat.widget.AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        com.soldedex.iso.uicore.widget.FontTextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
        }
        com.soldedex.iso.uicore.widget.FontTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
        }
        com.soldedex.iso.uicore.widget.FontEditText contractInput = ViewBindings.findChildViewById(rootView, R.id.contractInput);
        if (contractInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contractInput));
        }
        com.soldedex.iso.uicore.widget.FontEditText symbolInput = ViewBindings.findChildViewById(rootView, R.id.symbolInput);
        if (symbolInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.symbolInput));
        }
        com.soldedex.iso.uicore.widget.FontEditText precisionInput = ViewBindings.findChildViewById(rootView, R.id.precisionInput);
        if (precisionInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.precisionInput));
        }
        com.soldedex.iso.uicore.widget.FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // The root itself is cast, so a layout whose root is not a LinearLayout throws
        // ClassCastException here rather than returning a binding.
        return new InputFormBinding((android.widget.LinearLayout) rootView, backButton, labelText, valueText, contractInput, symbolInput, precisionInput, titleText);
    }
}
