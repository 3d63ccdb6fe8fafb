/*
 * Holds twenty-six views of a player screen rooted in a RelativeLayout as final fields. The
 * constructor sets each field once, in parameter order. The fields include a StyledPlayerView, a
 * loading ProgressBar, a SmartRefreshLayout, a custom scroll view, and image, layout and text
 * views. getRoot returns the root, and nothing here finds or checks views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.MyScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * One of seven AppCompatImageView fields, from coverImage through fullscreenImage except
     * backButton; a swapped argument among them still compiles.
     */
    @NonNull
    public final AppCompatImageView coverImage;
    /**
     * A platform ImageButton, not an AppCompat view like the images around it.
     */
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final AppCompatImageView shareImage;
    @NonNull
    public final AppCompatImageView favoriteImage;
    @NonNull
    public final AppCompatImageView downloadImage;
    @NonNull
    public final AppCompatImageView moreImage;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final AppCompatImageView fullscreenImage;
    /**
     * One of six LinearLayout fields, controlsLayout through extraLayout, all of the same type.
     */
    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final LinearLayout relatedLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout extraLayout;
    /**
     * An ExoPlayer StyledPlayerView, the only player view in the binding.
     */
    @NonNull
    public final StyledPlayerView playerView;
    /**
     * A platform ProgressBar.
     */
    @NonNull
    public final ProgressBar loadingBar;
    /**
     * Typed as SmartRefreshLayout, so refresh calls go directly to that class.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * topBarLayout and centerLayout are RelativeLayout, like the root.
     */
    @NonNull
    public final RelativeLayout topBarLayout;
    @NonNull
    public final RelativeLayout centerLayout;
    /**
     * Declared as MyScrollView, not a platform ScrollView.
     */
    @NonNull
    public final MyScrollView scrollView;
    /**
     * First of five FontTextView fields: titleText, descriptionText, authorText, dateText and
     * countText.
     */
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView descriptionText;
    @NonNull
    public final FontTextView authorText;
    @NonNull
    public final FontTextView dateText;
    @NonNull
    public final FontTextView countText;
    /**
     * Takes all twenty-six views and stores them as given, with no null check; rootView is kept as
     * rootLayout, and every other argument goes to the field of the same name.
     */
    public VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView coverImage, @NonNull ImageButton backButton, @NonNull AppCompatImageView shareImage, @NonNull AppCompatImageView favoriteImage, @NonNull AppCompatImageView downloadImage, @NonNull AppCompatImageView moreImage, @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView fullscreenImage, @NonNull LinearLayout controlsLayout, @NonNull LinearLayout infoLayout, @NonNull LinearLayout commentLayout, @NonNull LinearLayout relatedLayout, @NonNull LinearLayout bottomLayout, @NonNull LinearLayout extraLayout, @NonNull StyledPlayerView playerView, @NonNull ProgressBar loadingBar, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout topBarLayout, @NonNull RelativeLayout centerLayout, @NonNull MyScrollView scrollView, @NonNull FontTextView titleText, @NonNull FontTextView descriptionText, @NonNull FontTextView authorText, @NonNull FontTextView dateText, @NonNull FontTextView countText) {
        this.rootLayout = rootView;
        this.coverImage = coverImage;
        this.backButton = backButton;
        this.shareImage = shareImage;
        this.favoriteImage = favoriteImage;
        this.downloadImage = downloadImage;
        this.moreImage = moreImage;
        this.closeImage = closeImage;
        this.fullscreenImage = fullscreenImage;
        this.controlsLayout = controlsLayout;
        this.infoLayout = infoLayout;
        this.commentLayout = commentLayout;
        this.relatedLayout = relatedLayout;
        this.bottomLayout = bottomLayout;
        this.extraLayout = extraLayout;
        this.playerView = playerView;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.topBarLayout = topBarLayout;
        this.centerLayout = centerLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RelativeLayout stored at construction, the same object every call.
        return rootLayout;
    }

}
