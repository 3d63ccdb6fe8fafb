/*
 * Holds a LinearLayoutCompat root with a FontEditText, an ImageView and a FontTextView, all passed
 * to the constructor. There is no inflate or bind, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final FontTextView cancelText;

    @NonNull
    public final FontEditText searchEdit;

    /**
     * Parameters come in a different order from the fields, but all three have distinct types, so
     * a misordered call fails to compile.
     */
    public SearchBinding(@NonNull LinearLayoutCompat rootLayout,
                         @NonNull FontEditText searchEdit,
                         @NonNull ImageView clearIcon,
                         @NonNull FontTextView cancelText) {
        this.rootLayout = rootLayout;
        this.searchEdit = searchEdit;
        this.clearIcon = clearIcon;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
