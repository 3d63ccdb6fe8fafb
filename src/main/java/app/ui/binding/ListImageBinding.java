/*
 * Groups a close image and a RecyclerView with their LinearLayout root; the constructor stores
 * them as given and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListImageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RecyclerView list;

    /**
     * No checks run here, so the caller must pass views from one tree.
     */
    public ListImageBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView close, @NonNull RecyclerView list) {
        this.close = close;
        this.list = list;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
