/*
 * Bundles the views of a SmartRefreshLayout list panel under a LinearLayout root: two icons, top
 * and bottom layouts, a RecyclerView and the refresh layout. Only the constructor and getRoot are
 * declared, so the caller supplies views it has already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The two image views share a type, and so do the two LinearLayouts after the root, so
     * arguments in the wrong order compile yet bind the wrong views.
     */
    public RefreshListPanelBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull LinearLayout topLayout, @NonNull LinearLayout bottomLayout, @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout passed first, not the refresh layout.
        return rootLayout;
    }

}
