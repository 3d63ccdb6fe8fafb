/*
 * Holds a LinearLayout root with a FontCheckBox, two AppCompatEditTexts and a FontTextView. They
 * are supplied directly to the constructor, since there is no inflate or bind method here, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontCheckBox;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class OptionalEditBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FontCheckBox checkBox;

    @NonNull
    public final FontTextView actionText;

    @NonNull
    public final AppCompatEditText nameEdit;

    @NonNull
    public final AppCompatEditText passwordEdit;

    /**
     * nameEdit and passwordEdit are adjacent parameters of the same type, so a swap at the call
     * site compiles and wires each field to the other edit.
     */
    public OptionalEditBinding(@NonNull LinearLayout rootLayout,
                        @NonNull FontCheckBox checkBox,
                        @NonNull AppCompatEditText nameEdit,
                        @NonNull AppCompatEditText passwordEdit,
                        @NonNull FontTextView actionText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.nameEdit = nameEdit;
        this.passwordEdit = passwordEdit;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
