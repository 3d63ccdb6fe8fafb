package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding that exposes only its root RelativeLayout through getRoot.
 */
public final class SimpleRelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public SimpleRelativeBinding(@NonNull RelativeLayout rootLayout, @NonNull RecyclerView listRecycler, @NonNull RelativeLayout containerLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
