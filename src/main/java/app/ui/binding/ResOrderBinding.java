/*
 * Holds six views of a screen rooted in a LinearLayout as final fields, including a RecyclerView
 * inside a SmartRefreshLayout and a separate empty-state LinearLayout. The constructor sets each
 * field once, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ResOrderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * A LinearLayout here, whereas ContentListBinding's getEmptyLayout returns a FontTextView.
     */
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * Stores each argument as given, with no lookup or null check; rootView is kept as rootLayout.
     */
    public ResOrderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backImage, @NonNull FontTextView titleText, @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout emptyLayout) {
        this.rootLayout = rootView;
        this.backImage = backImage;
        this.titleText = titleText;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout stored at construction.
        return rootLayout;
    }

}
