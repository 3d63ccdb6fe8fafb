/*
 * Holds a LinearLayout screen with a menu button, two image buttons, a RecyclerView inside a
 * refresh layout and a font title. All views are passed in by the caller and stored once; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IntegralRecordBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton menuButton;

    @NonNull
    public final android.widget.ImageView btnLucky;

    @NonNull
    public final android.widget.ImageView btnStore;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView tvTitle;

    /**
     * Argument order differs from field order: btnLucky and btnStore come before menuButton.
     * btnLucky and btnStore are both ImageView, so swapping them compiles.
     */
    public IntegralRecordBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView btnLucky, @NonNull android.widget.ImageView btnStore, @NonNull androidx.appcompat.widget.AppCompatImageButton menuButton, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, @NonNull com.soldedex.iso.uicore.widget.FontTextView tvTitle) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.btnLucky = btnLucky;
        this.btnStore = btnStore;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
