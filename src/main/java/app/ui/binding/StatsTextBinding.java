/*
 * Holds a label, a value and a hint text under a LinearLayoutCompat root that getRoot returns; the
 * caller supplies all four views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class StatsTextBinding implements ViewBinding {
    @NonNull
    public final FontTextView hintText;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final FontTextView valueText;

    /**
     * Plain assignments in parameter order: root, label, value, hint; no lookup or null check
     * happens here.
     */
    public StatsTextBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull FontTextView labelText, @NonNull FontTextView valueText, @NonNull FontTextView hintText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
