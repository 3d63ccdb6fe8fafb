/*
 * Abstract data-binding holder for a layout with a button, an icon, a text and a LinearLayout
 * container. A concrete subclass such as ButtonBarBinding finds the views and hands them to the
 * constructor, while the static inflate creates an instance through the data-binding runtime
 * instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class AbstractButtonBarBinding extends ViewDataBinding {

    /**
     * Count of observable local fields; 0, matching the 0 the constructor passes to
     * ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final FontButton button;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FontTextView text;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public AbstractButtonBarBinding(Object _bindingComponent, View _root
            , @NonNull FontButton button, @NonNull AppCompatImageView icon, @NonNull LinearLayout container, @NonNull FontTextView text) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.text = text;
    }

    /**
     * Inflates through inflateInternal with the default DataBindingComponent; the new view joins
     * parent only when attachToParent is true.
     */
    @NonNull
    public static AbstractButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dapp_sign, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
