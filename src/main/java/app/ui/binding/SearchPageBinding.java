/*
 * View holder for a search page: a LinearLayout root with an icon, a search input, a remove icon,
 * four LinearLayouts, history and hot RecyclerViews, a refresh layout, two text views and a tag
 * container. No inflate or bind is provided, so every view must be found by the caller and handed
 * to the constructor.
 */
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

public final class SearchPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FontEditText searchInput;

    @NonNull
    public final AppCompatImageView ivRemove;

    @NonNull
    public final LinearLayout llEmptyView;

    @NonNull
    public final LinearLayout llHotWords;

    @NonNull
    public final LinearLayout llRecently;

    @NonNull
    public final LinearLayout llSearch;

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

    public SearchPageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
            @NonNull FontEditText searchInput, @NonNull AppCompatImageView ivRemove,
            @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llHotWords,
            @NonNull LinearLayout llRecently, @NonNull LinearLayout llSearch,
            @NonNull RecyclerView historyList, @NonNull RecyclerView hotList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull TagContainerLayout tagContainer) {
        // The fields are assigned as given. @NonNull is only an annotation, so a null argument is
        // stored without complaint.
        this.rootView = rootView;
        this.iconView = iconView;
        this.searchInput = searchInput;
        this.ivRemove = ivRemove;
        this.llEmptyView = llEmptyView;
        this.llHotWords = llHotWords;
        this.llRecently = llRecently;
        this.llSearch = llSearch;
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
        // getRoot returns the LinearLayout passed as rootView, which is the view to add to a
        // parent or hand to a fragment or activity.
        return rootView;
    }
}
