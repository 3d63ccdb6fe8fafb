/*
 * Keeps a back icon, a RecyclerView and a SmartRefreshLayout together with their LinearLayout
 * root. The constructor stores the views as given and getRoot returns the root, so the caller must
 * find all four in one tree beforehand.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class VoteIncomeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public VoteIncomeListBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView backIcon, @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout root rather than refreshLayout.
        return rootLayout;
    }

}
