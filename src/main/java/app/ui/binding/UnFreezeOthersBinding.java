/*
 * Stores a LinearLayout root with an avatar image, a RecyclerView and a SmartRefreshLayout as
 * final fields and returns the root from getRoot, the same shape as RefreshListPageBinding. The
 * caller builds it through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class UnFreezeOthersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Argument order matches field order; the NonNull annotations are not checked at run time.
     */
    public UnFreezeOthersBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView avatarImage, @NonNull RecyclerView listRecycler, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.listRecycler = listRecycler;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
