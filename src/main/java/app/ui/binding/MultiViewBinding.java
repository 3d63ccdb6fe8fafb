package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a FrameLayout root and eleven child views. It only stores references, and
 * getRoot returns the FrameLayout.
 */
public final class MultiViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView gridView;

    /**
     * The parameter order differs from the field declaration order, and callers must follow the
     * parameters. Several parameters share a type: two image views, two frames, two RecyclerViews
     * and three RelativeLayouts. A swap among them compiles and wires a field to the wrong view.
     */
    public MultiViewBinding(@NonNull FrameLayout rootLayout,
                            @NonNull AppCompatImageView imageView,
                            @NonNull AppCompatImageButton backButton,
                            @NonNull RelativeLayout headerLayout,
                            @NonNull FrameLayout leftFrame,
                            @NonNull FrameLayout rightFrame,
                            @NonNull AppCompatImageView iconView,
                            @NonNull RecyclerView listView,
                            @NonNull RecyclerView gridView,
                            @NonNull FontTextView titleText,
                            @NonNull RelativeLayout footerLayout,
                            @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.iconView = iconView;
        this.listView = listView;
        this.gridView = gridView;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
