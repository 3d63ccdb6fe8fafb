/*
 * Abstract data binding for a form with one edit field and four font text views. A subclass maps
 * the views from the layout and passes them to the constructor, which stores them and tells
 * ViewDataBinding there are no observable local fields. inflate builds whichever subclass
 * DataBindingUtil picks for the layout.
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

public abstract class EditFormBinding2 extends ViewDataBinding {
    /**
     * Passed to ViewDataBinding as the local field count, so the base class tracks no observable
     * objects for this binding.
     */
    public static final int NO_ID=0;

    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView firstText;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView secondText;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView thirdText;
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView fourthText;

    public EditFormBinding2(Object bindingComponent, View root, androidx.appcompat.widget.AppCompatEditText editText, com.soldedex.iso.uicore.widget.FontTextView firstText, com.soldedex.iso.uicore.widget.FontTextView secondText, com.soldedex.iso.uicore.widget.FontTextView thirdText, com.soldedex.iso.uicore.widget.FontTextView fourthText) {
        super(bindingComponent, root, NO_ID);
        this.editText = editText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static EditFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result type is inferred from the return type; if the layout resolves to a binding
        // that is not an EditFormBinding2, the implicit cast fails at runtime with
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_tron_vote_list, parent, attachToParent);
    }
}
