/*
 * View-binding holder for a linear root with a check box, a grid and a title. The constructor only
 * stores the references. No inflate or bind helper is defined, so callers find the views
 * themselves and pass them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontCheckBox;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class LinearGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontCheckBox checkBox;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final FontTextView titleText;

    /**
     * The parameter order is root, check box, grid, title.
     */
    public LinearGridBinding(@NonNull LinearLayout rootView, @NonNull FontCheckBox checkBox,
                             @NonNull GridView gridView, @NonNull FontTextView titleText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.gridView = gridView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
