/*
 * Abstract data binding exposing a public bindable FindDocument field, with zero observed local
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.FindDocument;

public abstract class FindDocumentBinding extends ViewDataBinding {

    @Bindable
    public FindDocument document;

    public FindDocumentBinding(Object component, View root) {
        super(component, root, 0);
    }
}
