package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Abstract base holding one title view. defaultFlags of 0 means the base binding observes no
 * fields.
 */
public abstract class TitleBarBinding2 extends ViewDataBinding {

    @NonNull
    public final FontTextView titleText;

    public TitleBarBinding2(Object _bindingComponent, View _root, FontTextView titleText) {
        super(_bindingComponent, _root, defaultFlags);
        this.titleText = titleText;
    }

    public static final int defaultFlags = 0;
}
