/*
 * Abstract data-binding base holding three text views of a detail row; it watches no observable
 * fields.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class IncludeDetailThreeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FontTextView detailText;
    @NonNull
    public final FontTextView knownText;
    @NonNull
    public final FontTextView valueText;

    static {
        // Because it is assigned in a static block, DEFAULT_VALUE is not a compile-time constant
        // and is read at class initialisation.
        DEFAULT_VALUE = 0;
    }

    public IncludeDetailThreeBinding(Object _bindingComponent, View _root, FontTextView detailText, FontTextView knownText, FontTextView valueText) {
        super(_bindingComponent, _root, 0);
        this.detailText = detailText;
        this.knownText = knownText;
        this.valueText = valueText;
    }
}
