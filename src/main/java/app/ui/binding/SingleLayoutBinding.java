/*
 * Keeps only a LinearLayout root passed by the caller and returns it from getRoot; the
 * constructor's second argument is not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    public SingleLayoutBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.soldedex.iso.uicore.widget.FontTextView view0) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
