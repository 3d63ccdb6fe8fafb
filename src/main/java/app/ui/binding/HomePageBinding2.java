package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * View binding for a screen with three RecyclerViews, a banner, a refresh layout and header and
 * footer rows.
 */
public final class HomePageBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final Banner bannerView;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final LinearLayout footerActions;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView refreshIcon;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout tabsLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatTextView moreText;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final FontTextView emptyText;
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Nineteen views are passed by position, and this order, not the field order, decides the
     * binding. Several share a type: three RecyclerViews, three AppCompatTextViews, three
     * AppCompatImageViews, three LinearLayouts and two RelativeLayouts. A misplaced argument of
     * the same type compiles silently and binds the wrong view.
     */
    public HomePageBinding2(@NonNull FrameLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView avatarView, @NonNull RelativeLayout headerLayout, @NonNull RecyclerView topList, @NonNull AppCompatImageView searchIcon, @NonNull AppCompatTextView moreText, @NonNull AppCompatTextView countText, @NonNull LinearLayout tabsLayout, @NonNull AppCompatImageView refreshIcon, @NonNull RecyclerView contentList, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout footerLayout, @NonNull RecyclerView bottomList, @NonNull FontTextView emptyText, @NonNull Banner bannerView, @NonNull LinearLayout actionsLayout, @NonNull LinearLayout footerActions, @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.avatarView = avatarView;
        this.headerLayout = headerLayout;
        this.topList = topList;
        this.searchIcon = searchIcon;
        this.moreText = moreText;
        this.countText = countText;
        this.tabsLayout = tabsLayout;
        this.refreshIcon = refreshIcon;
        this.contentList = contentList;
        this.refreshLayout = refreshLayout;
        this.footerLayout = footerLayout;
        this.bottomList = bottomList;
        this.emptyText = emptyText;
        this.bannerView = bannerView;
        this.actionsLayout = actionsLayout;
        this.footerActions = footerActions;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
