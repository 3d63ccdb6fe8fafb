/*
 * Abstract data-binding base that exposes five text views of a toolbar-style layout as final
 * fields; with no inflate helper, instances come only from a concrete subclass.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public abstract class ExchangeToolbarBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView rightText;
    @NonNull
    public final RoundTextView titleText;
    @NonNull
    public final FontTextView subTitleText;
    @NonNull
    public final FontTextView descriptionText;
    @NonNull
    public final FontTextView hintText;

    public ExchangeToolbarBinding(Object _bindingComponent, View _root, FontTextView rightText, RoundTextView titleText, FontTextView subTitleText, FontTextView descriptionText, FontTextView hintText) {
        // Passes zero observable local fields, since no field here is watched for changes.
        super(_bindingComponent, _root, 0);
        this.rightText = rightText;
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
    }
}
