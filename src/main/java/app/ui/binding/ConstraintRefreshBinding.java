/*
 * View binding for a constraint-layout screen with a back button, a recycler list and a refresh
 * layout. The caller finds the views and passes them in, and each is stored once in a final field.
 * getRoot returns the constraint layout so the screen can be set as content or attached.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ConstraintRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The back button comes before the list in the parameters but after it in the fields, so
     * callers must follow the parameter order.
     */
    public ConstraintRefreshBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack, @NonNull RecyclerView recyclerList,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.btnBack = btnBack;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
