package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding with a back button, two side images, a title, and a RecyclerView alongside a
 * SmartRefreshLayout. Its root is a LinearLayout.
 */
public final class RefreshListBinding5 implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;

    @NonNull
    public final android.widget.ImageView imageViewLeft;

    @NonNull
    public final android.widget.ImageView imageViewRight;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView textViewTitle;

    /**
     * Parameter order differs from field order because the two image views come before the back
     * button. AppCompatImageButton is itself an ImageView, so a swap here still compiles.
     */
    public RefreshListBinding5(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView imageViewLeft, @NonNull android.widget.ImageView imageViewRight, @NonNull androidx.appcompat.widget.AppCompatImageButton backButton, @NonNull androidx.recyclerview.widget.RecyclerView listView, @NonNull com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, @NonNull com.soldedex.iso.uicore.widget.FontTextView textViewTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
