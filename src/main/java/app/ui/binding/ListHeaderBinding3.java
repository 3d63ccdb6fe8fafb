/*
 * Abstract data binding that holds a RecyclerView and a title text. It inflates the
 * item_rpc_select layout through DataBindingUtil, which returns whatever binding the app's binding
 * mapper creates for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class ListHeaderBinding3 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FontTextView titleText;

    public ListHeaderBinding3(Object _bindingComponent, View _root,
            RecyclerView recyclerView,
            FontTextView titleText) {
        // defaultFlags is a compile-time constant 0, so it can be used here although it is
        // declared below; it is the count of observable local fields.
        super(_bindingComponent, _root, defaultFlags);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static final int defaultFlags = 0;

    @NonNull
    public static ListHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight through, unlike the view binding classes that add the
        // root themselves. The generic result is cast to ListHeaderBinding3 at this return.
        return DataBindingUtil.inflate(inflater, R.layout.item_rpc_select, parent, attachToParent);
    }
}
