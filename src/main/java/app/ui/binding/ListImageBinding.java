package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding exposing its LinearLayout root, which getRoot returns for attaching to a parent.
 */
public final class ListImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public ListImageBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull RecyclerView menuList) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
