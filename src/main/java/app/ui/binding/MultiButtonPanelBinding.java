package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holds a frame-layout panel with a back button, three buttons, four labels, two values, rounded
 * views and several containers.
 */
public final class MultiButtonPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final FontTextView labelC;

    @NonNull
    public final RoundLinearLayout roundContainer;

    @NonNull
    public final LinearLayout lowerContainer;

    @NonNull
    public final FontButton thirdButton;

    @NonNull
    public final FontButton secondButton;

    @NonNull
    public final FontTextView labelD;

    @NonNull
    public final RoundTextView roundButton;

    @NonNull
    public final FontTextView valueB;

    @NonNull
    public final LinearLayout middleContainer;

    @NonNull
    public final FontTextView valueA;

    @NonNull
    public final FontTextView labelA;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final FontButton firstButton;

    @NonNull
    public final FontTextView labelB;

    /**
     * Seventeen arguments with many repeated types. There are four LinearLayouts, three
     * FontButtons and six FontTextViews. The order is containers first, then buttons, then labels
     * A to D, the round button, and values A and B. A same-typed swap compiles silently.
     */
    public MultiButtonPanelBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout bottomContainer,
            @NonNull AppCompatImageButton backButton,
            @NonNull LinearLayout lowerContainer,
            @NonNull FontButton firstButton,
            @NonNull FontButton secondButton,
            @NonNull FontButton thirdButton,
            @NonNull LinearLayout middleContainer,
            @NonNull RoundLinearLayout roundContainer,
            @NonNull LinearLayout topContainer,
            @NonNull FontTextView labelA,
            @NonNull FontTextView labelB,
            @NonNull FontTextView labelC,
            @NonNull FontTextView labelD,
            @NonNull RoundTextView roundButton,
            @NonNull FontTextView valueA,
            @NonNull FontTextView valueB
    ) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.backButton = backButton;
        this.lowerContainer = lowerContainer;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.middleContainer = middleContainer;
        this.roundContainer = roundContainer;
        this.topContainer = topContainer;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.roundButton = roundButton;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
