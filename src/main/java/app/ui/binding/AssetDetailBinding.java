package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holds references to the views of one layout. It neither inflates nor looks up views, so every
 * view must be passed in already found.
 */
public final class AssetDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final FontTextView amountText;
    @NonNull
    public final FontTextView countText;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final FontTextView feeText;
    @NonNull
    public final FontTextView labelOne;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final RoundLinearLayout panelLayout;
    @NonNull
    public final FontTextView labelTwo;
    @NonNull
    public final NumberProgressBar progressBar;
    @NonNull
    public final PinnedHeaderRecyclerView listView;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView valueOne;
    @NonNull
    public final FontTextView valueTwo;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * Arguments are positional and many share a type. Swapping two FontTextView or RelativeLayout
     * arguments still compiles but binds the wrong views, so keep the order in step with the
     * calling code.
     */
    public AssetDetailBinding(@NonNull LinearLayout rootLayout,
                              @NonNull RoundTextView actionButton,
                              @NonNull FontTextView amountText,
                              @NonNull FontTextView countText,
                              @NonNull AppCompatImageView backIcon,
                              @NonNull AppCompatImageView closeIcon,
                              @NonNull FontTextView feeText,
                              @NonNull FontTextView labelOne,
                              @NonNull AppCompatImageView shareIcon,
                              @NonNull RoundLinearLayout panelLayout,
                              @NonNull FontTextView labelTwo,
                              @NonNull NumberProgressBar progressBar,
                              @NonNull PinnedHeaderRecyclerView listView,
                              @NonNull FontTextView subtitleText,
                              @NonNull FontTextView titleText,
                              @NonNull FontTextView valueOne,
                              @NonNull FontTextView valueTwo,
                              @NonNull RelativeLayout emptyLayout,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull NestedScrollView scrollView,
                              @NonNull RelativeLayout footerLayout,
                              @NonNull RelativeLayout headerLayout,
                              @NonNull RelativeLayout loadingLayout) {
        // Each field is final and set once here, so the binding always refers to the views it was
        // built with.
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.amountText = amountText;
        this.countText = countText;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.feeText = feeText;
        this.labelOne = labelOne;
        this.shareIcon = shareIcon;
        this.panelLayout = panelLayout;
        this.labelTwo = labelTwo;
        this.progressBar = progressBar;
        this.listView = listView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.loadingLayout = loadingLayout;
    }

    /**
     * Returns the outer LinearLayout. This is the view to attach to a window or container, not
     * contentLayout or scrollView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
