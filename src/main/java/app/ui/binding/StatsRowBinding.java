/*
 * View binding that holds a LinearLayout row with a label text and a value text; callers must find
 * and pass the views, since it has no inflate or bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class StatsRowBinding implements ViewBinding {

    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final FontTextView valueText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Label comes before value; both are FontTextView, so swapped arguments compile without
     * warning.
     */
    public StatsRowBinding(@NonNull LinearLayout rootView, @NonNull FontTextView labelText,
            @NonNull FontTextView valueText) {
        this.rootLayout = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
