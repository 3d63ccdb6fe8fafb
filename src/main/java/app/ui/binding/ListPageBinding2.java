/*
 * View holder for a list page with a LinearLayout root, a RecyclerView, an empty-state layout and
 * a back icon. It has no inflate or bind, so a caller must find these views and pass them to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPageBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final AppCompatImageView backIcon;

    public ListPageBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
            @NonNull RelativeLayout emptyLayout, @NonNull AppCompatImageView backIcon) {
        // Stored as given. @NonNull is only an annotation and nothing here checks for null.
        this.rootView = rootView;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        this.backIcon = backIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
