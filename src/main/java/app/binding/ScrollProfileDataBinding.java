/*
 * Abstract data binding that holds seventeen views of one layout as public final fields and
 * inflates that layout through the data-binding library. The concrete subclass fills every field
 * from its bindings array in the order of this constructor's parameters. For that reason the
 * fields, the parameters and the subclass's super call must change together. No variables or
 * observable fields are declared here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Data binding for a layout with a button, four icons, two panels,
 * a scroll view and nine text views.
 */
public abstract class ScrollProfileDataBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the count of observable local fields, so zero means no field
     * listeners are set up.
     */
    public static final int bindingFlag = 0;

    /**
     * Set from slot 17 of the subclass's bindings array, the last slot mapped.
     */
    @NonNull
    public final FontButton backButton;

    /**
     * The four icons come from slots 8, 1, 13 and 5, listed in field order rather than slot order.
     */
    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final AppCompatImageView fourthIcon;

    /**
     * The panels come from slots 11 and 9, and the scroll container comes from slot 14.
     */
    @NonNull
    public final LinearLayout firstPanel;

    @NonNull
    public final LinearLayout secondPanel;

    @NonNull
    public final ScrollView scrollContainer;

    /**
     * The nine text views are taken from slots 10, 12, 16, 2, 15, 6, 7, 4 and 3, following the
     * order of the constructor parameters.
     */
    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final FontTextView emailText;

    @NonNull
    public final FontTextView phoneText;

    @NonNull
    public final FontTextView addressText;

    @NonNull
    public final FontTextView noteText;

    @NonNull
    public final FontTextView dateText;

    @NonNull
    public final FontTextView timeText;

    @NonNull
    public final FontTextView statusText;

    @NonNull
    public final FontTextView amountText;

    /**
     * Initializes the layout components.
     *
     * @param bindingId    data binding component
     * @param bindingView    root view of the bound hierarchy
     */
    public ScrollProfileDataBinding(Object bindingId, View bindingView, FontButton backButton, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, LinearLayout firstPanel, LinearLayout secondPanel, ScrollView scrollContainer, FontTextView nameText, FontTextView emailText, FontTextView phoneText, FontTextView addressText, FontTextView noteText, FontTextView dateText, FontTextView timeText, FontTextView statusText, FontTextView amountText) {
        super(bindingId, bindingView, bindingFlag);
        this.backButton = backButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.scrollContainer = scrollContainer;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.noteText = noteText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.amountText = amountText;
    }

    /** Inflates dialog_eth_dapp_sign_transaction (GasFeeDialog's view) and binds it. */
    @NonNull
    public static ScrollProfileDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding that the data-binding mapper
        // creates for it. The view is attached to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, com.soldedex.iso.dbcore.R.layout.dialog_eth_dapp_sign_transaction, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
