/*
 * Inflates recycler_panel and binds fourteen descendant views of its linear root: two images, four
 * linear sections, two lists and six text views. The one-argument inflate passes no parent. The
 * three-argument form inflates detached, adds the root to the parent when asked, and calls bind.
 * bind looks up each id in the same order as the constructor's parameters. It throws a
 * NullPointerException carrying the resource name of the first view it cannot find, so a layout
 * that drops or renames an id fails at bind time. The root is then cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RecyclerPanelBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; bind obtains it by casting the view it was given.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Like every field below, found among the root's descendants and never null once bind returns.
     */
    @NonNull
    public final AppCompatImageView ivTransferCode;

    @NonNull
    public final AppCompatImageView arrowImage;

    /**
     * sectionOne, sectionTwo and sectionThree are separate LinearLayout children, and bind
     * requires all three.
     */
    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final LinearLayout llTransferClick;

    /**
     * These are two independent lists; the binding attaches no adapter or layout manager to
     * either.
     */
    @NonNull
    public final RecyclerView topList;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final FontTextView tvBtcMiner;

    @NonNull
    public final FontTextView tvBtcMoney;

    @NonNull
    public final FontTextView timeText;

    @NonNull
    public final FontTextView contentText;

    @NonNull
    public final FontTextView statusText;

    @NonNull
    public final FontTextView countText;

    /**
     * Fifteen parameters in the same order as bind's lookups, with the root first. All are stored
     * as given, without checks.
     */
    public RecyclerPanelBinding(@NonNull LinearLayout rootView,
                                @NonNull AppCompatImageView ivTransferCode,
                                @NonNull AppCompatImageView arrowImage, @NonNull LinearLayout sectionOne,
                                @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree,
                                @NonNull LinearLayout llTransferClick, @NonNull RecyclerView topList,
                                @NonNull RecyclerView bottomList, @NonNull FontTextView tvBtcMiner,
                                @NonNull FontTextView tvBtcMoney, @NonNull FontTextView timeText,
                                @NonNull FontTextView contentText, @NonNull FontTextView statusText,
                                @NonNull FontTextView countText) {
        this.rootView = rootView;
        this.ivTransferCode = ivTransferCode;
        this.arrowImage = arrowImage;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.llTransferClick = llTransferClick;
        this.topList = topList;
        this.bottomList = bottomList;
        this.tvBtcMiner = tvBtcMiner;
        this.tvBtcMoney = tvBtcMoney;
        this.timeText = timeText;
        this.contentText = contentText;
        this.statusText = statusText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout attributes from the XML are not turned into layout
        // params at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false means the parent only lends layout params. The view is added below,
        // once, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional add, so a missing view throws after the root is already
        // attached to parent.
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        // Lookups start with the two images. Each failure stops bind immediately; for example, if
        // both arrowImage and countText are absent, only arrowImage is named.
        AppCompatImageView ivTransferCode = ViewBindings.findChildViewById(rootView, R.id.ivTransferCode);
        if (ivTransferCode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivTransferCode));
        }
        AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.arrowImage);
        if (arrowImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrowImage));
        }
        // The three sections and llTransferClick are looked up as LinearLayout. A view with one of
        // these ids but another type fails with ClassCastException, not the NullPointerException
        // below.
        LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, R.id.sectionOne);
        if (sectionOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sectionOne));
        }
        LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, R.id.sectionTwo);
        if (sectionTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sectionTwo));
        }
        LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, R.id.sectionThree);
        if (sectionThree == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sectionThree));
        }
        LinearLayout llTransferClick = ViewBindings.findChildViewById(rootView, R.id.llTransferClick);
        if (llTransferClick == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llTransferClick));
        }
        // Both lists must be RecyclerView instances for the assignment to succeed.
        RecyclerView topList = ViewBindings.findChildViewById(rootView, R.id.topList);
        if (topList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topList));
        }
        RecyclerView bottomList = ViewBindings.findChildViewById(rootView, R.id.bottomList);
        if (bottomList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomList));
        }
        // The six text views come last and are checked in the order tvBtcMiner, tvBtcMoney,
        // timeText, contentText, statusText, countText.
        FontTextView tvBtcMiner = ViewBindings.findChildViewById(rootView, R.id.tvBtcMiner);
        if (tvBtcMiner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBtcMiner));
        }
        FontTextView tvBtcMoney = ViewBindings.findChildViewById(rootView, R.id.tvBtcMoney);
        if (tvBtcMoney == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBtcMoney));
        }
        FontTextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.timeText));
        }
        FontTextView contentText = ViewBindings.findChildViewById(rootView, R.id.contentText);
        if (contentText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentText));
        }
        FontTextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statusText));
        }
        FontTextView countText = ViewBindings.findChildViewById(rootView, R.id.countText);
        if (countText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countText));
        }
        // Reached only when all fourteen views were found. The cast fails with ClassCastException
        // if the root is not a LinearLayout.
        return new RecyclerPanelBinding((LinearLayout) rootView, ivTransferCode, arrowImage, sectionOne, sectionTwo, sectionThree, llTransferClick, topList, bottomList, tvBtcMiner, tvBtcMoney, timeText, contentText, statusText, countText);
    }
}
