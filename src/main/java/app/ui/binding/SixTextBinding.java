/*
 * Abstract data binding holding six FontTextViews, inflated through DataBindingUtil for its list
 * row layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class SixTextBinding extends ViewDataBinding {
    public static final int defaultFlags;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView fifthText;
    @NonNull
    public final FontTextView fourthText;
    @NonNull
    public final FontTextView secondText;
    @NonNull
    public final FontTextView sixthText;
    @NonNull
    public final FontTextView thirdText;

    static {
        defaultFlags = 0;
    }

    /**
     * Arguments map in order: rewardText to firstText, changeText to secondText, amountText to
     * thirdText, typeText to fourthText, timeText to fifthText and walletText to sixthText. The 0
     * passed up is the observed local field count.
     */
    public SixTextBinding(Object bindingComponent, View root, FontTextView rewardText, FontTextView changeText, FontTextView amountText, FontTextView typeText, FontTextView timeText, FontTextView walletText) {
        super(bindingComponent, root, 0);
        this.firstText = rewardText;
        this.secondText = changeText;
        this.thirdText = amountText;
        this.fourthText = typeText;
        this.fifthText = timeText;
        this.sixthText = walletText;
    }

    /** Inflates view_holder_proxy_order_list (the proxy pay list row this binding serves there). */
    @NonNull
    public static SixTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to DataBindingUtil unchanged; a binding of another class for this
        // layout would throw ClassCastException at the implicit cast.
        return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.view_holder_proxy_order_list, parent, attachToParent);
    }
}
