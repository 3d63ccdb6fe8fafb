/*
 * Abstract data-binding holder for a layout with an icon, four text views and two containers. The
 * subclass that does the binding passes the views in; this class only keeps them in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull public final AppCompatImageView iconImage;
    @NonNull public final LinearLayout rowLayout;
    @NonNull public final RelativeLayout actionLayout;
    @NonNull public final FontTextView statusText;
    @NonNull public final FontTextView subtitleText;
    @NonNull public final FontTextView titleText;
    @NonNull public final FontTextView valueText;

    /**
     * The parameter order is not the field order: the four FontTextView arguments come in the
     * order title, subtitle, value, status, before the two layouts. Since those four share a type,
     * a swap compiles but binds the wrong view.
     */
    public ListItemBinding(Object bindingComponent, View root, AppCompatImageView iconImage, FontTextView titleText, FontTextView subtitleText, FontTextView valueText, FontTextView statusText, LinearLayout rowLayout, RelativeLayout actionLayout) {

        // The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.rowLayout = rowLayout;
        this.actionLayout = actionLayout;
    }
}
