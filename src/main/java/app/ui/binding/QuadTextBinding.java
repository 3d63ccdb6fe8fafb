/*
 * Abstract data binding holding four FontTextViews, with a static inflate that goes through
 * DataBindingUtil for the item_lock_up_detail layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class QuadTextBinding extends ViewDataBinding {
    public static final int defaultFlags;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView fourthText;
    @NonNull
    public final FontTextView secondText;
    @NonNull
    public final FontTextView thirdText;

    static {
        defaultFlags = 0;
    }

    /**
     * Arguments map in order: changeText to firstText, amountText to secondText, typeText to
     * thirdText and timeText to fourthText. The 0 passed up is the count of observed local fields.
     */
    public QuadTextBinding(Object bindingComponent, View root, FontTextView changeText, FontTextView amountText, FontTextView typeText, FontTextView timeText) {
        super(bindingComponent, root, 0);
        this.firstText = changeText;
        this.secondText = amountText;
        this.thirdText = typeText;
        this.fourthText = timeText;
    }

    /** Inflates the row through the data binding mapper (LockUpActivity). */
    @NonNull
    public static QuadTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is the binding DataBindingUtil makes for this layout; if that is not a
        // QuadTextBinding, the implicit cast throws ClassCastException.
        return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.item_lock_up_detail, parent, attachToParent);
    }
}
