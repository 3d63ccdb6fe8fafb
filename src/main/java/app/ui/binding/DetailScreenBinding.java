package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding for a detail screen under a RelativeLayout root, with a search input, two
 * RecyclerViews, a SmartRefreshLayout, a header binding and several text views.
 */
public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final AppCompatEditText searchInput;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final RecyclerView listView;

    /**
     * A binding object rather than a view; every other field is a view.
     */
    @NonNull
    public final FrameBinding2 headerBinding;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final FontTextView timeText;

    @NonNull
    public final FontTextView statusText;

    @NonNull
    public final FontTextView amountText;

    @NonNull
    public final FontTextView remarkText;

    /**
     * Eighteen arguments, with seven FontTextViews, two RecyclerViews, two LinearLayouts, two
     * RelativeLayouts and two image views. A swapped pair of one type still compiles but binds the
     * wrong view, so keep this order in step with the caller.
     */
    public DetailScreenBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView backIcon, @NonNull FontTextView titleText, @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyLayout, @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView searchIcon, @NonNull RecyclerView listView, @NonNull FrameBinding2 headerBinding, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout footerLayout, @NonNull RecyclerView gridView, @NonNull FontTextView priceText, @NonNull FontTextView nameText, @NonNull FontTextView timeText, @NonNull FontTextView statusText, @NonNull FontTextView amountText, @NonNull FontTextView remarkText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.listView = listView;
        this.headerBinding = headerBinding;
        this.refreshLayout = refreshLayout;
        this.footerLayout = footerLayout;
        this.gridView = gridView;
        this.priceText = priceText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.remarkText = remarkText;
    }

    /**
     * Returns the RelativeLayout root, not the refresh layout or either list.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
