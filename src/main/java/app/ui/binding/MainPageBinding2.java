package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundFrameLayout;
import com.soldedex.iso.uicore.widget.round.RoundImgView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

import io.solvotec.application.view.utils.FlowToAnimatorView;

/**
 * View binding for a RoundFrameLayout root and seventeen child views, nine of them FontTextViews.
 * getRoot returns the RoundFrameLayout.
 */
public final class MainPageBinding2 implements ViewBinding {
    @NonNull
    public final RoundFrameLayout rootLayout;

    @NonNull
    public final RoundImgView avatarView;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final FlowToAnimatorView flowLeft;

    @NonNull
    public final FlowToAnimatorView flowRight;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final FontTextView footerText;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final FontTextView valueOne;

    @NonNull
    public final FontTextView valueTwo;

    @NonNull
    public final FontTextView labelOne;

    @NonNull
    public final FontTextView labelTwo;

    @NonNull
    public final FontTextView labelThree;

    @NonNull
    public final FontTextView labelFour;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * The parameter order is unrelated to the field order. Nine FontTextView parameters run from
     * titleText to footerText. The two FlowToAnimatorViews and the two LinearLayouts also share
     * types. A swap among any of these compiles and wires a field to the wrong view, so callers
     * must follow this exact sequence.
     */
    public MainPageBinding2(@NonNull RoundFrameLayout rootLayout,
                            @NonNull RoundTextView actionButton,
                            @NonNull RecyclerView listView,
                            @NonNull FlowToAnimatorView flowLeft,
                            @NonNull FlowToAnimatorView flowRight,
                            @NonNull AppCompatImageView iconView,
                            @NonNull RoundImgView avatarView,
                            @NonNull LinearLayout topLayout,
                            @NonNull LinearLayout bottomLayout,
                            @NonNull FontTextView titleText,
                            @NonNull FontTextView subtitleText,
                            @NonNull FontTextView valueOne,
                            @NonNull FontTextView valueTwo,
                            @NonNull FontTextView labelOne,
                            @NonNull FontTextView labelTwo,
                            @NonNull FontTextView labelThree,
                            @NonNull FontTextView labelFour,
                            @NonNull FontTextView footerText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.listView = listView;
        this.flowLeft = flowLeft;
        this.flowRight = flowRight;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
