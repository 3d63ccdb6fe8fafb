/*
 * Holds a LinearLayout root with a BlurView and a RecyclerView. It has no inflate or bind method,
 * so whoever creates it passes views that were already found to the constructor, and getRoot hands
 * back the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

public final class BlurRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final BlurView blurViewTool;

    public BlurRecyclerBinding(@NonNull LinearLayout rootLayout,
                               @NonNull BlurView blurViewTool,
                               @NonNull RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.blurViewTool = blurViewTool;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
