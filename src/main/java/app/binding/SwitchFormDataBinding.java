package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Data binding for a layout with a button, an icon, a switch, an edit field
 * and several text views inside a relative root layout.
 */
public abstract class SwitchFormDataBinding extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as the count of observed local fields. Zero means no observable
     * data is tracked, which is why the subclass never reacts to field changes.
     */
    public static final int bindingFlag = 0;

    @NonNull
    public final FontButton actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    /** Root layout of the bound view hierarchy */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final SwitchButton toggleSwitch;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FontEditText inputField;

    @NonNull
    public final FontTextView detailText;

    /**
     * Initializes the form layout components.
     *
     * @param bindingId    data binding component
     * @param bindingView    root view of the bound hierarchy
     */
    public SwitchFormDataBinding(Object bindingId, View bindingView, FontButton actionButton, AppCompatImageView icon, LinearLayout contentLayout, RelativeLayout headerLayout, SwitchButton toggleSwitch, FontTextView titleText, FontTextView subtitleText, FontEditText inputField, FontTextView detailText) {
        // Parameter order differs from field order, and three parameters share the FontTextView
        // type. A reordered argument list would still compile but bind the wrong text views.
        super(bindingId, bindingView, bindingFlag);
        this.actionButton = actionButton;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputField = inputField;
        this.detailText = detailText;
    }

    @NonNull
    public static SwitchFormDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_select_vote, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
