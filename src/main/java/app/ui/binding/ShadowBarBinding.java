/*
 * Abstract data-binding base holding one ShadowLayout as a final field, observing no local fields,
 * hence the 0 passed up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowBarBinding extends ViewDataBinding {

    @NonNull
    public final ShadowLayout shadowLayout;
    public ShadowBarBinding(Object bindingComponent, View root,
            ShadowLayout shadowLayout
    ) {
        super(bindingComponent, root, 0);
        this.shadowLayout = shadowLayout;
    }
}
