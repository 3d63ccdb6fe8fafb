/*
 * Plain view-binding holder for a linear root with a check box, an edit field and a hint text. No
 * inflate or bind factory is defined, so a caller must look up the four views and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontCheckBox;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class EditCheckBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontCheckBox checkBox;

    @NonNull
    public final AppCompatEditText inputEdit;

    @NonNull
    public final FontTextView hintText;

    /**
     * Stores the references as given; none of them is checked for null.
     */
    public EditCheckBinding(@NonNull LinearLayout rootView, @NonNull FontCheckBox checkBox,
                            @NonNull AppCompatEditText inputEdit, @NonNull FontTextView hintText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
