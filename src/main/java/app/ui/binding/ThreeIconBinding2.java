/*
 * Abstract data binding for a cell with three AppCompat image views. A subclass passes them to the
 * constructor, which stores them and reports no observable local fields; inflate gets the binding
 * of one layout through DataBindingUtil and returns it as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

public abstract class ThreeIconBinding2 extends ViewDataBinding {
    /**
     * Zero local fields, so ViewDataBinding observes nothing for this binding.
     */
    public static final int NO_ID=0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView centerIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightIcon;

    /**
     * All three icons share a type, so their order is kept only by the caller.
     */
    public ThreeIconBinding2(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatImageView leftIcon, androidx.appcompat.widget.AppCompatImageView centerIcon, androidx.appcompat.widget.AppCompatImageView rightIcon) {
        super(bindingComponent, root, NO_ID);
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
    }

    /** Inflates a feedback picture cell (item_feedback_image) into its ImageTripleBinding. */
    @NonNull
    public static ThreeIconBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If the layout does not map to a ThreeIconBinding2 subclass, the inferred cast fails with
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_feedback_image, parent, attachToParent);
    }
}
