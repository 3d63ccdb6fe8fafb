/*
 * Abstract data binding for a row with two image views and five font text views. A subclass passes
 * the views to the constructor, which stores them and reports no observable local fields to
 * ViewDataBinding. inflate asks DataBindingUtil for the binding of one row layout and returns it
 * as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

public abstract class IconTextsBinding extends ViewDataBinding {
    /**
     * Given to ViewDataBinding as the local field count: zero observable objects are tracked.
     */
    public static final int NO_ID=0;

    @NonNull
    public final android.widget.ImageView iconOne;
    @NonNull
    public final android.widget.ImageView iconTwo;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelOne;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelTwo;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelThree;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelFour;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView labelFive;

    /**
     * iconOne and iconTwo share a type, as do labelOne to labelFive, so the order of arguments
     * inside each group is checked by nothing but the caller.
     */
    public IconTextsBinding(Object bindingComponent, View root, android.widget.ImageView iconOne, android.widget.ImageView iconTwo, com.soldedex.iso.uicore.widget.FontTextView labelOne, com.soldedex.iso.uicore.widget.FontTextView labelTwo, com.soldedex.iso.uicore.widget.FontTextView labelThree, com.soldedex.iso.uicore.widget.FontTextView labelFour, com.soldedex.iso.uicore.widget.FontTextView labelFive) {
        super(bindingComponent, root, NO_ID);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }

    /** Inflates a key-pair history row (item_key_pair_generator_history) through the app's data binding mapper. */
    @NonNull
    public static IconTextsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to DataBindingUtil; with true the row is added to parent,
        // with false the caller adds it later, for example from a RecyclerView adapter.
        return DataBindingUtil.inflate(inflater, R.layout.item_key_pair_generator_history, parent, attachToParent);
    }
}
