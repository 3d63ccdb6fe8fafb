/*
 * Abstract data-binding parent that keeps the nine views of a multi-field layout: title, subtitle,
 * value and footer texts, three icons and two rows. It passes 0 as the local field count to
 * ViewDataBinding, so no observable fields are tracked. The static inflate delegates to
 * ViewDataBinding.inflateInternal with the dialog_pledge_mode layout and DataBindingUtil's default
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class MultiFieldBindingBase extends ViewDataBinding {

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    @NonNull
    public final FontTextView footer;

    @NonNull
    public final FontTextView title;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final FontTextView subtitle;

    @NonNull
    public final FontTextView value;

    @NonNull
    public final RelativeLayout rowLeft;

    @NonNull
    public final RelativeLayout rowRight;

    /**
     * Parameter order differs from field order: footer is the last parameter but the first field
     * assigned, and ManyFieldDataBinding's argument list must keep to this parameter order.
     */
    public MultiFieldBindingBase(Object _bindingComponent, @NonNull View _root
        , FontTextView title, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3, FontTextView subtitle, FontTextView value, RelativeLayout rowLeft, RelativeLayout rowRight, FontTextView footer
        ) {
        super(_bindingComponent, _root, 0);
        this.footer = footer;
        this.title = title;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.subtitle = subtitle;
        this.value = value;
        this.rowLeft = rowLeft;
        this.rowRight = rowRight;
    }

    @NonNull
    public static MultiFieldBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handed to the library inflation, which adds the root to parent only
        // when it is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pledge_mode, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
