/*
 * Gives typed access to the seventeen child views of the detail_screen layout, plus its
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind, which finds each
 * child in a fixed order. bind throws on the first id that is absent and builds the instance only
 * after every lookup succeeds. One child is handled differently: the view under the headerBinding
 * id is found as a FrameLayout and wrapped in a FrameBinding2, so callers reach it through that
 * object. All fields are final and set once, so an instance stays tied to the one tree it was
 * bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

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
     * Wraps the FrameLayout found under the headerBinding id. bind creates this wrapper, so a
     * direct caller of the constructor must supply one built over a view of the same tree.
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
     * Takes the views by position. Several share a type (seven FontTextViews, two RecyclerViews,
     * two image views, two LinearLayouts, two RelativeLayouts), so swapped arguments still compile
     * but bind the wrong views.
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

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout root that bind was given, not the header frame or any other
        // child.
        return rootLayout;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are left for whoever adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent. The explicit addView then attaches it, which needs parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing id throws with the root already added to parent.
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // If an id occurs more than once under rootView, the lookup returns the first match it
        // reaches.
        AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.backIcon);
        if (backIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backIcon));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
        if (emptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyLayout));
        }
        AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, R.id.searchInput);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchInput));
        }
        AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, R.id.searchIcon);
        if (searchIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchIcon));
        }
        RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listView));
        }
        // Found as a plain FrameLayout and wrapped below. The generic lookup casts on assignment,
        // so a view of another type under this id throws ClassCastException here.
        android.widget.FrameLayout headerView = ViewBindings.findChildViewById(rootView, R.id.headerBinding);
        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerBinding));
        }
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
        }
        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
        }
        // A second RecyclerView, separate from listView; the two are told apart only by their ids,
        // not by type.
        RecyclerView gridView = ViewBindings.findChildViewById(rootView, R.id.gridView);
        if (gridView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.gridView));
        }
        FontTextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priceText));
        }
        FontTextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameText));
        }
        FontTextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.timeText));
        }
        FontTextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statusText));
        }
        FontTextView amountText = ViewBindings.findChildViewById(rootView, R.id.amountText);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
        }
        // remarkText is the last lookup, so reaching the constructor call means all seventeen
        // children were found.
        FontTextView remarkText = ViewBindings.findChildViewById(rootView, R.id.remarkText);
        if (remarkText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remarkText));
        }
        // The FrameBinding2 wrapper is built only here, after every lookup has passed. The root
        // cast needs the layout's top view to be a RelativeLayout.
        return new DetailScreenBinding((RelativeLayout) rootView, backIcon, titleText, contentLayout, emptyLayout, searchInput, searchIcon, listView, new FrameBinding2(headerView), refreshLayout, footerLayout, gridView, priceText, nameText, timeText, statusText, amountText, remarkText);
    }
}
