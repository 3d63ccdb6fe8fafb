package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a RelativeLayout holding an image, an AppBarLayout, a RecyclerView and a title
 * text.
 */
public final class AppBarListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final FontTextView titleText;

    /**
     * All five views are required and stored as passed; getRoot returns the first one.
     */
    public AppBarListBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView avatarImage, @NonNull AppBarLayout appBar, @NonNull RecyclerView listRecycler, @NonNull FontTextView titleText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.appBar = appBar;
        this.listRecycler = listRecycler;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
