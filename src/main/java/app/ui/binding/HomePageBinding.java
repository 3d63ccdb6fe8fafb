package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.labels.LabelsView;
import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurView;

/**
 * View binding for the home page, rooted at a FrameLayout. It holds 21 child views, including a
 * BlurView, two RoundTextView tabs, a SmartRefreshLayout, a RecyclerView, a NestedScrollView and a
 * Toolbar. Each field is final and assigned once in the constructor.
 */
public final class HomePageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final RoundTextView primaryTab;

    @NonNull
    public final RoundTextView secondaryTab;

    @NonNull
    public final FontButton subscribeButton;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final LabelsView tagsLabels;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final FontTextView captionText;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView unitText;

    @NonNull
    public final FontTextView footnoteText;

    @NonNull
    public final FontTextView badgeText;

    @NonNull
    public final FontTextView hintText;

    /**
     * Takes 22 views in field order. Eight are FontTextView, and there are two RoundTextViews and
     * two AppCompatImageViews. A swap among those compiles but wires the wrong view, so the order
     * must match the parameter list exactly.
     */
    public HomePageBinding(@NonNull FrameLayout rootLayout, @NonNull BlurView blurView, @NonNull RoundTextView primaryTab, @NonNull RoundTextView secondaryTab, @NonNull FontButton subscribeButton, @NonNull AppCompatImageView avatarImage, @NonNull LabelsView tagsLabels, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout contentLayout, @NonNull RecyclerView listRecycler, @NonNull NestedScrollView scrollContainer, @NonNull Toolbar toolbar, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText, @NonNull AppCompatImageButton backButton, @NonNull FontTextView captionText, @NonNull AppCompatImageView logoImage, @NonNull FontTextView valueText, @NonNull FontTextView unitText, @NonNull FontTextView footnoteText, @NonNull FontTextView badgeText, @NonNull FontTextView hintText) {
        this.rootLayout = rootLayout;
        this.blurView = blurView;
        this.primaryTab = primaryTab;
        this.secondaryTab = secondaryTab;
        this.subscribeButton = subscribeButton;
        this.avatarImage = avatarImage;
        this.tagsLabels = tagsLabels;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.listRecycler = listRecycler;
        this.scrollContainer = scrollContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.backButton = backButton;
        this.captionText = captionText;
        this.logoImage = logoImage;
        this.valueText = valueText;
        this.unitText = unitText;
        this.footnoteText = footnoteText;
        this.badgeText = badgeText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout passed first to the constructor.
        return rootLayout;
    }
}
