/*
 * Holds the 22 views of a layout whose root is a FrameLayout, among them a BlurView, a
 * SmartRefreshLayout, a NestedScrollView, a Toolbar, a LabelsView, a RecyclerView, two image
 * views, an image button, three buttons and eight FontTextView fields. Each is passed once to the
 * constructor and stored final. Nothing here inflates or finds views, so callers must build the
 * binding with every view already looked up. getRoot returns the FrameLayout root.
 */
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

public final class HomePageBinding implements ViewBinding {
    /**
     * A FrameLayout, so its children share one area and later children draw over earlier ones.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final RoundTextView cancelButton;

    @NonNull
    public final RoundTextView refreshButton;

    @NonNull
    public final FontButton voteButton;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final LabelsView producerLabels;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final RecyclerView detailsList;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The AppCompat Toolbar, not the platform android.widget.Toolbar, as the import shows.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FontTextView emptyProducersText;

    @NonNull
    public final FontTextView accountText;

    /**
     * The only AppCompatImageButton here; logoImage and headerImage are plain AppCompatImageView
     * fields.
     */
    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final FontTextView emptyDetailsText;

    @NonNull
    public final AppCompatImageView headerImage;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView stakeText;

    @NonNull
    public final FontTextView sloganText;

    @NonNull
    public final FontTextView introText;

    /**
     * Eight FontTextView, two RoundTextView and two AppCompatImageView parameters share types with
     * others, so the compiler cannot catch two of them being swapped; keep the call order
     * identical to the declared fields.
     */
    public HomePageBinding(@NonNull FrameLayout rootLayout, @NonNull BlurView blurView, @NonNull RoundTextView cancelButton, @NonNull RoundTextView refreshButton, @NonNull FontButton voteButton, @NonNull AppCompatImageView logoImage, @NonNull LabelsView producerLabels, @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout actionLayout, @NonNull RecyclerView detailsList, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull FontTextView emptyProducersText, @NonNull FontTextView accountText, @NonNull AppCompatImageButton imageButton, @NonNull FontTextView emptyDetailsText, @NonNull AppCompatImageView headerImage, @NonNull FontTextView nameText, @NonNull FontTextView titleText, @NonNull FontTextView stakeText, @NonNull FontTextView sloganText, @NonNull FontTextView introText) {
        this.rootLayout = rootLayout;
        this.blurView = blurView;
        this.cancelButton = cancelButton;
        this.refreshButton = refreshButton;
        this.voteButton = voteButton;
        this.logoImage = logoImage;
        this.producerLabels = producerLabels;
        this.refreshLayout = refreshLayout;
        this.actionLayout = actionLayout;
        this.detailsList = detailsList;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.emptyProducersText = emptyProducersText;
        this.accountText = accountText;
        this.imageButton = imageButton;
        this.emptyDetailsText = emptyDetailsText;
        this.headerImage = headerImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.stakeText = stakeText;
        this.sloganText = sloganText;
        this.introText = introText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored FrameLayout root as given to the constructor.
        return rootLayout;
    }
}
