/*
 * Data binding for a layout that exposes no child views, only its root, with inflate creating it
 * from the item_verify_words_header resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyDataBinding extends ViewDataBinding {

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public EmptyDataBinding(Object dataBindingComponent, View root) {
        // Passing 0 local fields means no observable data is watched.
        super(dataBindingComponent, root, 0);
    }

    @NonNull
    public static EmptyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // R here is the imported module's class, so the layout id comes from that module.
        return DataBindingUtil.inflate(inflater, R.layout.item_verify_words_header, parent, attachToParent);
    }
}
