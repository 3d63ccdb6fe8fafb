/*
 * Holds direct references to the views of one screen layout so callers can reach them without
 * repeated id lookups. The caller passes every view to the constructor, which stores each one in a
 * final field; nothing here inflates a layout or searches by id. Five extra fields are second
 * names for views already held, so one view object can be reached through two fields. getRoot
 * hands the outer LinearLayout to whatever attaches the screen.
 */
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

public final class AssetDetailBinding implements ViewBinding {

    /**
     * The outer view of the layout, and the one getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final FontTextView amountText;
    @NonNull
    public final FontTextView feeText;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final RoundLinearLayout panelLayout;
    @NonNull
    public final FontTextView countText;
    @NonNull
    public final NumberProgressBar progressBar;
    @NonNull
    public final PinnedHeaderRecyclerView listView;
    @NonNull
    public final FontTextView labelOne;
    @NonNull
    public final FontTextView labelTwo;
    @NonNull
    public final FontTextView valueOne;
    @NonNull
    public final FontTextView valueTwo;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final RelativeLayout viewParent;

    /** The selection summary's names (WalletBackupAdapter) for five of the views above. */
    public final FontTextView selectedCountText, emptyHintView, selectedHintView, emptyActionView, selectedActionView;

    public AssetDetailBinding(@NonNull LinearLayout rootLayout,
                              @NonNull RoundTextView actionButton,
                              @NonNull FontTextView titleText,
                              @NonNull FontTextView subtitleText,
                              @NonNull AppCompatImageView backIcon,
                              @NonNull AppCompatImageView shareIcon,
                              @NonNull FontTextView amountText,
                              @NonNull FontTextView feeText,
                              @NonNull AppCompatImageView closeIcon,
                              @NonNull RoundLinearLayout panelLayout,
                              @NonNull FontTextView countText,
                              @NonNull NumberProgressBar progressBar,
                              @NonNull PinnedHeaderRecyclerView listView,
                              @NonNull FontTextView labelOne,
                              @NonNull FontTextView labelTwo,
                              @NonNull FontTextView valueOne,
                              @NonNull FontTextView valueTwo,
                              @NonNull RelativeLayout headerLayout,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull NestedScrollView scrollView,
                              @NonNull RelativeLayout emptyLayout,
                              @NonNull RelativeLayout loadingLayout,
                              @NonNull RelativeLayout viewParent) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.amountText = amountText;
        this.feeText = feeText;
        this.closeIcon = closeIcon;
        this.panelLayout = panelLayout;
        this.countText = countText;
        this.progressBar = progressBar;
        this.listView = listView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.viewParent = viewParent;
        // The five alias fields are assigned last and point at the same objects as labelTwo,
        // valueTwo, valueOne, subtitleText and titleText. A change made through either name
        // therefore reaches one view: for example, selectedActionView.setText changes what
        // titleText shows.
        this.selectedCountText = labelTwo;
        this.emptyHintView = valueTwo;
        this.selectedHintView = valueOne;
        this.emptyActionView = subtitleText;
        this.selectedActionView = titleText;
    }

    /**
     * Returns the LinearLayout passed as the first constructor argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
