/*
 * Abstract data binding that only exposes its root linear layout. inflate hands
 * invatation_hot_comment_tag_layout to DataBindingUtil, which picks the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public LinearBaseBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        // No observed local fields; the subclass supplies the root layout as a constructor
        // argument.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static LinearBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, DataBindingUtil also adds the inflated root to parent.
        return DataBindingUtil.inflate(inflater, R.layout.invatation_hot_comment_tag_layout, parent, attachToParent);
    }
}
