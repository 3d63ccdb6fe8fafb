/*
 * Holder for a FrameLayout root with a title label, a RecyclerView and a second label; it only
 * stores the references passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final FontTextView emptyText;

    /**
     * titleText and emptyText are both FontTextView, so the compiler will not catch them swapped.
     */
    public ListBinding(@NonNull FrameLayout rootView, @NonNull FontTextView titleText,
        @NonNull RecyclerView recyclerList, @NonNull FontTextView emptyText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
