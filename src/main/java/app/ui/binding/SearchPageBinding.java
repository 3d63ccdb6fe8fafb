package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.tagview.TagContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds final references to the search input, clear icon, history and hot lists, refresh layout
 * and tag container.
 */
public final class SearchPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FontEditText searchInput;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final LinearLayout hotLayout;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final RecyclerView hotList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final TagContainerLayout tagContainer;

    /**
     * Each argument is stored unchanged and no view is looked up here, so the caller must supply
     * all fourteen, none null.
     */
    public SearchPageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
            @NonNull FontEditText searchInput, @NonNull AppCompatImageView clearIcon,
            @NonNull LinearLayout historyLayout, @NonNull LinearLayout hotLayout,
            @NonNull LinearLayout resultLayout, @NonNull LinearLayout emptyLayout,
            @NonNull RecyclerView historyList, @NonNull RecyclerView hotList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull TagContainerLayout tagContainer) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.historyLayout = historyLayout;
        this.hotLayout = hotLayout;
        this.resultLayout = resultLayout;
        this.emptyLayout = emptyLayout;
        this.historyList = historyList;
        this.hotList = hotList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tagContainer = tagContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout given as rootView, not a nested layout such as resultLayout or
        // emptyLayout.
        return rootView;
    }
}
