/*
 * Gathers the views of a detail screen into one object: a blur view, cover and icon images, three
 * rating bars, plain and expandable text blocks, a scroll container, four lists and a set of row
 * layouts. Callers build it with every view already found and then read the public final fields
 * directly. getRoot returns the RelativeLayout so the whole screen can be attached or shown. This
 * class sets no text, adapter or listener itself; it only hands out references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.RatingBar;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

import eightbitlab.com.blurview.BlurView;

public final class DetailFragmentBinding implements ViewBinding {

    /**
     * Returned by getRoot and typed as RelativeLayout, so callers can use its layout params
     * without a cast.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final RoundTextView roundButton;

    @NonNull
    public final FontTextView actionText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView timeText;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView favoriteIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView dappIvIcon;

    /**
     * ratingBar, secondRatingBar and thirdRatingBar use the RatingBar class imported from the
     * project's widget package, not android.widget.RatingBar, so the platform widget's methods
     * cannot be assumed on them.
     */
    @NonNull
    public final RatingBar ratingBar;

    /**
     * One of four RecyclerView fields, with imageList, relatedList and reviewList; each draws
     * nothing until an adapter and a layout manager are set on it, and each needs its own adapter.
     */
    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final FontTextView introText;

    @NonNull
    public final FontTextView dateText;

    @NonNull
    public final FontTextView countText;

    /**
     * descriptionText, myCommentText and noteText are ExpandableTextView, a different class from
     * the FontTextView fields; a view of another class cannot be passed to the constructor, so the
     * layout and these declared types must change together.
     */
    @NonNull
    public final ExpandableTextView descriptionText;

    /**
     * Typed as plain ImageView while the other images are AppCompatImageView, so only ImageView
     * members are reachable through this field.
     */
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout llDappDate;

    @NonNull
    public final LinearLayout llDappLoad;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final RecyclerView imageList;

    /**
     * A NestedScrollView accepts only one direct child, so added content goes inside that child,
     * not beside it.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RatingBar secondRatingBar;

    @NonNull
    public final RatingBar thirdRatingBar;

    @NonNull
    public final RecyclerView relatedList;

    @NonNull
    public final AppCompatImageView moreIcon;

    @NonNull
    public final RecyclerView reviewList;

    @NonNull
    public final ExpandableTextView myCommentText;

    /**
     * label1Text to label3Text and value1Text to value3Text are separate fields with no array, so
     * code that fills them by index must name each one.
     */
    @NonNull
    public final FontTextView label1Text;

    @NonNull
    public final FontTextView label2Text;

    @NonNull
    public final FontTextView label3Text;

    @NonNull
    public final ExpandableTextView noteText;

    @NonNull
    public final FontTextView value1Text;

    @NonNull
    public final FontTextView value2Text;

    @NonNull
    public final FontTextView value3Text;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout row1Layout;

    @NonNull
    public final LinearLayout row2Layout;

    @NonNull
    public final LinearLayout row3Layout;

    @NonNull
    public final LinearLayout row4Layout;

    /**
     * Takes all 43 views in field order and stores them unchanged; with so many parameters of the
     * same type, swapping two of equal type compiles silently, so the argument order must be kept
     * exactly.
     */
    public DetailFragmentBinding(@NonNull RelativeLayout rootView,
                        @NonNull BlurView blurView,
                        @NonNull RoundTextView roundButton,
                        @NonNull FontTextView actionText,
                        @NonNull FontTextView subtitleText,
                        @NonNull FontTextView priceText,
                        @NonNull FontTextView timeText,
                        @NonNull AppCompatImageView coverImage,
                        @NonNull AppCompatImageView favoriteIcon,
                        @NonNull AppCompatImageView shareIcon,
                        @NonNull AppCompatImageView dappIvIcon,
                        @NonNull RatingBar ratingBar,
                        @NonNull RecyclerView commentList,
                        @NonNull FontTextView introText,
                        @NonNull FontTextView dateText,
                        @NonNull FontTextView countText,
                        @NonNull ExpandableTextView descriptionText,
                        @NonNull ImageView avatarImage,
                        @NonNull AppCompatImageView arrowIcon,
                        @NonNull AppCompatImageView closeIcon,
                        @NonNull LinearLayout llDappDate,
                        @NonNull LinearLayout llDappLoad,
                        @NonNull LinearLayout tagLayout,
                        @NonNull RecyclerView imageList,
                        @NonNull NestedScrollView scrollView,
                        @NonNull RatingBar secondRatingBar,
                        @NonNull RatingBar thirdRatingBar,
                        @NonNull RecyclerView relatedList,
                        @NonNull AppCompatImageView moreIcon,
                        @NonNull RecyclerView reviewList,
                        @NonNull ExpandableTextView myCommentText,
                        @NonNull FontTextView label1Text,
                        @NonNull FontTextView label2Text,
                        @NonNull FontTextView label3Text,
                        @NonNull ExpandableTextView noteText,
                        @NonNull FontTextView value1Text,
                        @NonNull FontTextView value2Text,
                        @NonNull FontTextView value3Text,
                        @NonNull FontTextView titleText,
                        @NonNull LinearLayout row1Layout,
                        @NonNull LinearLayout row2Layout,
                        @NonNull LinearLayout row3Layout,
                        @NonNull LinearLayout row4Layout) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.roundButton = roundButton;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.coverImage = coverImage;
        this.favoriteIcon = favoriteIcon;
        this.shareIcon = shareIcon;
        this.dappIvIcon = dappIvIcon;
        this.ratingBar = ratingBar;
        this.commentList = commentList;
        this.introText = introText;
        this.dateText = dateText;
        this.countText = countText;
        this.descriptionText = descriptionText;
        this.avatarImage = avatarImage;
        this.arrowIcon = arrowIcon;
        this.closeIcon = closeIcon;
        this.llDappDate = llDappDate;
        this.llDappLoad = llDappLoad;
        this.tagLayout = tagLayout;
        this.imageList = imageList;
        this.scrollView = scrollView;
        this.secondRatingBar = secondRatingBar;
        this.thirdRatingBar = thirdRatingBar;
        this.relatedList = relatedList;
        this.moreIcon = moreIcon;
        this.reviewList = reviewList;
        this.myCommentText = myCommentText;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
        this.noteText = noteText;
        this.value1Text = value1Text;
        this.value2Text = value2Text;
        this.value3Text = value3Text;
        this.titleText = titleText;
        this.row1Layout = row1Layout;
        this.row2Layout = row2Layout;
        this.row3Layout = row3Layout;
        this.row4Layout = row4Layout;
    }

    /**
     * Returns the stored RelativeLayout widened to View, the type the ViewBinding interface
     * requires; read rootView when RelativeLayout methods are needed.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
