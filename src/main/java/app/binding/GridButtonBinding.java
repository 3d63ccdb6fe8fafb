package app.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;

/**
 * View binding holding a FontButton and a GridView under a LinearLayout root, which getRoot
 * returns.
 */
public final class GridButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontButton button;

    @NonNull
    public final GridView grid;

    public GridButtonBinding(@NonNull LinearLayout rootView, @NonNull FontButton button, @NonNull GridView grid) {
        this.rootView = rootView;
        this.button = button;
        this.grid = grid;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
