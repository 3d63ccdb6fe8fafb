/*
 * View binding for a relative-layout row with a label, a value, a hint text and an icon. The views
 * arrive already found and are stored in final fields, and getRoot returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FontTextView hintText;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView labelText;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * The icon is the second parameter, between the hint and value texts, so callers must follow
     * this order rather than the field order.
     */
    public InfoRowBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView hintText,
            @NonNull AppCompatImageView iconImage, @NonNull FontTextView valueText,
            @NonNull FontTextView labelText) {
        this.rootView = rootView;
        this.hintText = hintText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
