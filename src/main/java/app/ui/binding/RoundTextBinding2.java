/*
 * Abstract data binding with a single RoundTextView, inflated from item_verify_words through
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public abstract class RoundTextBinding2 extends ViewDataBinding {
    @NonNull
    public final RoundTextView actionText;
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    /**
     * The 0 passed up is the count of observed local fields, so no observable field is tracked.
     */
    public RoundTextBinding2(Object bindingComponent, View root, RoundTextView actionText) {
        super(bindingComponent, root, 0);
        this.actionText = actionText;
    }

    @NonNull
    public static RoundTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handed to DataBindingUtil as it is, and the returned binding is cast
        // to this type.
        return DataBindingUtil.inflate(inflater, R.layout.item_verify_words, parent, attachToParent);
    }
}
