/*
 * Abstract data binding that exposes a header sub-binding, an icon, a list and a title. It passes
 * one observed local field to ViewDataBinding. Its inflate has no parent and never attaches, so
 * the caller adds the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class ItemListBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final DualLinearBinding headerBinding;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final FontTextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemListBaseBinding(Object _bindingComponent, View _root, DualLinearBinding headerBinding, AppCompatImageView iconImage, RecyclerView listView, FontTextView titleText) {
        // The 1 differs from the 0 passed by the sibling bases. It gives ViewDataBinding one
        // local-field slot to observe.
        super(_bindingComponent, _root, 1);
        this.headerBinding = headerBinding;
        this.iconImage = iconImage;
        this.listView = listView;
        this.titleText = titleText;
    }

    /** Inflates R.layout.activity_quotation_edit_optinal; the app's DataBinderMapperImpl binds it and its footer. */
    @NonNull
    public static ItemListBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_quotation_edit_optinal, null, false);
    }
}
