/*
 * Abstract data binding base for a row that exposes a divider, a round avatar image, four text
 * views and a switch, which subclasses supply through the constructor. The static inflate builds
 * the row through ViewDataBinding.inflateInternal with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundImgView;
import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final RoundImgView avatarImage;
    @NonNull
    public final FontTextView nameText;
    @NonNull
    public final FontTextView phoneText;
    @NonNull
    public final FontTextView addressText;
    @NonNull
    public final FontTextView remarkText;
    @NonNull
    public final SwitchButton toggleSwitch;

    public SettingsItemBinding(Object _bindingComponent, View _root, View dividerView, RoundImgView avatarImage, FontTextView nameText, FontTextView phoneText, FontTextView addressText, FontTextView remarkText, SwitchButton toggleSwitch) {
        // The 0 means the base class tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.dividerView = dividerView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.remarkText = remarkText;
        this.toggleSwitch = toggleSwitch;
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // The layout id is fixed, so this inflate always builds the same layout, whatever root is
        // passed.
        int layoutId = 2131558778;
        // attachToParent is fixed to false, so root only supplies layout params and the caller
        // adds the view. The cast fails if the layout's binding is not a SettingsItemBinding.
        return (SettingsItemBinding)ViewDataBinding.inflateInternal(inflater, layoutId, root, false, DataBindingUtil.getDefaultComponent());
    }

}
