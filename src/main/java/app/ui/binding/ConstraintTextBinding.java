/*
 * Abstract data-binding base for a ConstraintLayout holding four FontTextViews; a subclass
 * supplies the views and the binding logic. The constructor passes defaultMask, which is zero, to
 * ViewDataBinding as its count of local observable fields, then stores the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    /**
     * The four text arguments share a type, so only their position (first, second, third, fourth)
     * ties each view to its field.
     */
    public ConstraintTextBinding(
            Object _bindingComponent,
            View _root,
            @NonNull
            ConstraintLayout root,
            @NonNull
            FontTextView firstText,
            @NonNull
            FontTextView secondText,
            @NonNull
            FontTextView thirdText,
            @NonNull
            FontTextView fourthText
    ) {
        super(_bindingComponent, _root, defaultMask);
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FontTextView fourthText;

    @NonNull
    public final FontTextView firstText;

    @NonNull
    public final FontTextView thirdText;

    @NonNull
    public final FontTextView secondText;

    public static final int defaultMask = 0;
}
