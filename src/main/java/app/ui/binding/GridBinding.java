package app.ui.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a LinearLayout root with an icon, two GridViews, a bottom layout and a title
 * text.
 */
public final class GridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final GridView leftGrid;

    @NonNull
    public final GridView rightGrid;

    /**
     * rootLayout and bottomLayout share a type, as do leftGrid and rightGrid. The parameter order,
     * not the field order, decides which view each field gets.
     */
    public GridBinding(@NonNull LinearLayout rootLayout,
                       @NonNull AppCompatImageView iconView,
                       @NonNull GridView leftGrid,
                       @NonNull GridView rightGrid,
                       @NonNull LinearLayout bottomLayout,
                       @NonNull FontTextView titleText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.leftGrid = leftGrid;
        this.rightGrid = rightGrid;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
