/*
 * Holds a LinearLayout root, an icon and a RecyclerView, each passed in by the caller and stored
 * unchanged. getRoot returns the root so the caller can display or attach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IconListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Each argument has a different type, so a wrong order fails to compile.
     */
    public IconListBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
