/*
 * Abstract data-binding base that holds four views: a title and a subtitle FontTextView, a
 * WrapRecyclerView and a LinearLayout named emptyLayout. Subclasses pass the views up through the
 * constructor, and the class adds no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.recycler.WrapRecyclerView;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class HeaderLockUpBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final WrapRecyclerView listView;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;

    public HeaderLockUpBinding(Object unused, View root, FontTextView titleText, FontTextView subtitleText, WrapRecyclerView listView, LinearLayout emptyLayout) {
        // DEFAULT_FLAG (0) is passed as the count of observable local fields the binding tracks.
        super(unused, root, DEFAULT_FLAG);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.listView = listView;
        this.emptyLayout = emptyLayout;
    }

}
