/*
 * View-binding holder for a linear root containing a list, a relative toolbar, an icon and a
 * footer layout. The constructor stores the five references as given, and getRoot returns the
 * root. No inflate or bind helper is defined, so callers collect the views themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerRelativeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The argument order is root, list, toolbar, icon, footer.
     */
    public RecyclerRelativeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
                                   @NonNull RelativeLayout toolbarLayout, @NonNull AppCompatImageView iconImage,
                                   @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.listView = listView;
        this.toolbarLayout = toolbarLayout;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
