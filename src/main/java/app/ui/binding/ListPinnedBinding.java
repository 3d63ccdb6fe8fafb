/*
 * View holder for a page with a pinned-header list: a root and a body layout, a title, a back
 * icon, the list, an empty text, a footer layout and a RelativeLayout. It offers no inflate or
 * bind, so the caller supplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView;

public final class ListPinnedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final PinnedHeaderRecyclerView listView;

    @NonNull
    public final FontTextView emptyText;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * A RelativeLayout kept alongside the other views. Nothing in this class uses it.
     */
    @NonNull
    public final RelativeLayout viewParent;

    public ListPinnedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
            @NonNull FontTextView titleText, @NonNull AppCompatImageView backIcon,
            @NonNull PinnedHeaderRecyclerView listView, @NonNull FontTextView emptyText,
            @NonNull LinearLayout footerLayout, @NonNull RelativeLayout viewParent) {
        // The constructor only stores the arguments. Null is not rejected despite the @NonNull
        // annotations.
        this.rootView = rootView;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.listView = listView;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.viewParent = viewParent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
