/*
 * Inflates the home_page2 layout and exposes eighteen child views plus the FrameLayout root as
 * typed fields. Both inflate overloads create the root unattached and pass it to bind. bind looks
 * up each child by id in a fixed order, throws NullPointerException naming the first one that is
 * absent, and then calls the constructor with every view. The constructor only stores its nineteen
 * arguments, so a binding built without bind carries whatever views the caller hands in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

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

public final class HomePageBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout actionsLayout;
    /**
     * RecyclerView for the bottomList id. topList and contentList are the other two lists, so the
     * three must not be swapped when passed to the constructor.
     */
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final Banner bannerView;
    /**
     * AppCompatImageView for the avatarView id, checked second in bind.
     */
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final LinearLayout footerActions;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * AppCompatTextView for the countText id, passed as the eighth constructor argument.
     */
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final RecyclerView contentList;
    /**
     * The ConstraintLayout is the last child bind checks and the last constructor argument.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Image view for the refreshIcon id, separate from refreshLayout, which is the
     * SmartRefreshLayout.
     */
    @NonNull
    public final AppCompatImageView refreshIcon;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * LinearLayout for the tabsLayout id; actionsLayout and footerActions are the other two
     * LinearLayouts.
     */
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
    /**
     * The only FontTextView here; the other texts are AppCompatTextView.
     */
    @NonNull
    public final FontTextView emptyText;
    /**
     * Returned by getRoot; bind fills it by casting the inflated root view.
     */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Arguments are stored one to one under the same names. Their order follows bind's lookup
     * order, which is not the field declaration order.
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

    @NonNull
    public static HomePageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Equal to inflate(inflater, null, false): the view is not attached, and layout params
        // from the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false in this call and the parent only supplies layout params;
        // adding happens below.
        View root = inflater.inflate(R.layout.home_page2, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static HomePageBinding2 bind(@NonNull View rootView) {
        // Lookups search only below rootView. Example: if both moreText and emptyText are absent,
        // the exception names moreText, since it is checked sixth and emptyText fourteenth.
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            // getResourceName turns the id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatarView);
        if (avatarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarView));
        }
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLayout));
        }
        RecyclerView topList = ViewBindings.findChildViewById(rootView, R.id.topList);
        if (topList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topList));
        }
        AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.searchIcon);
        if (searchIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchIcon));
        }
        AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, R.id.moreText);
        if (moreText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.moreText));
        }
        AppCompatTextView countText = ViewBindings.findChildViewById(rootView, R.id.countText);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countText));
        }
        LinearLayout tabsLayout = ViewBindings.findChildViewById(rootView, R.id.tabsLayout);
        if (tabsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabsLayout));
        }
        AppCompatImageView refreshIcon = ViewBindings.findChildViewById(rootView, R.id.refreshIcon);
        if (refreshIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshIcon));
        }
        RecyclerView contentList = ViewBindings.findChildViewById(rootView, R.id.contentList);
        if (contentList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentList));
        }
        // findChildViewById searches each child's whole subtree, so views nested at any depth are
        // still found.
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
        }
        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
        }
        RecyclerView bottomList = ViewBindings.findChildViewById(rootView, R.id.bottomList);
        if (bottomList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomList));
        }
        FontTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyText));
        }
        // The Banner comes from the com.youth.banner library and is required like the rest.
        Banner bannerView = ViewBindings.findChildViewById(rootView, R.id.bannerView);
        if (bannerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bannerView));
        }
        LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, R.id.actionsLayout);
        if (actionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionsLayout));
        }
        LinearLayout footerActions = ViewBindings.findChildViewById(rootView, R.id.footerActions);
        if (footerActions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerActions));
        }
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        // The root must be a FrameLayout or this cast throws ClassCastException. The arguments
        // follow the constructor's order, which matches the lookup order above.
        return new HomePageBinding2((FrameLayout) rootView, titleText, avatarView, headerLayout, topList, searchIcon, moreText, countText, tabsLayout, refreshIcon, contentList, refreshLayout, footerLayout, bottomList, emptyText, bannerView, actionsLayout, footerActions, contentLayout);
    }
}
