/*
 * View binding for a linear-layout screen with an image view, a recycler list and a refresh
 * layout. The caller passes in views it has already found, and each is kept in a final field.
 * getRoot returns the linear layout for the caller to attach or set as content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RpcSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The image view comes before the list in the parameters but is stored after it, so callers
     * must follow the parameter order.
     */
    public RpcSettingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
