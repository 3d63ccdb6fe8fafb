/*
 * Holds nineteen views of a screen rooted in a RoundFrameLayout as final fields. The constructor
 * sets each field once and nothing changes them afterwards. getRoot returns the root, so the
 * object can be passed wherever a ViewBinding is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundFrameLayout;
import com.soldedex.iso.uicore.widget.round.RoundImgView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.kyleduo.switchbutton.SwitchButton;

import io.solvotec.application.view.utils.FlowToAnimatorView;

public final class FlowSwitchBinding implements ViewBinding {
    @NonNull
    public final RoundFrameLayout rootLayout;
    /**
     * One of three RoundTextView fields, with confirmButton and actionButton; because they share a
     * type, swapping two of them in the constructor call still compiles.
     */
    @NonNull
    public final RoundTextView primaryButton;
    /**
     * leftFlowView and rightFlowView are both FlowToAnimatorView, so only their argument position
     * tells them apart.
     */
    @NonNull
    public final FlowToAnimatorView leftFlowView;
    @NonNull
    public final FlowToAnimatorView rightFlowView;
    /**
     * The only AppCompatImageView, while avatarImage is a RoundImgView.
     */
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final RoundImgView avatarImage;
    /**
     * contentLayout and footerLayout are LinearLayout, and bottomLayout is the lone
     * RelativeLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * A SwitchButton from a widget library, not a platform switch.
     */
    @NonNull
    public final SwitchButton toggleSwitch;
    @NonNull
    public final RoundTextView confirmButton;
    /**
     * First of seven FontTextView fields, from titleText through rightText excluding actionButton;
     * the argument order for these seven must follow the parameter list exactly.
     */
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final FontTextView valueText;
    @NonNull
    public final FontTextView hintText;
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final FontTextView leftText;
    @NonNull
    public final FontTextView rightText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * Takes all nineteen views and stores them in parameter order, with no lookup or null check;
     * the root arrives as rootView and is kept as rootLayout.
     */
    public FlowSwitchBinding(@NonNull RoundFrameLayout rootView, @NonNull RoundTextView primaryButton, @NonNull FlowToAnimatorView leftFlowView, @NonNull FlowToAnimatorView rightFlowView, @NonNull AppCompatImageView iconImage, @NonNull RoundImgView avatarImage, @NonNull LinearLayout contentLayout, @NonNull SwitchButton toggleSwitch, @NonNull RoundTextView confirmButton, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText, @NonNull FontTextView labelText, @NonNull FontTextView valueText, @NonNull FontTextView hintText, @NonNull RoundTextView actionButton, @NonNull FontTextView leftText, @NonNull FontTextView rightText, @NonNull LinearLayout footerLayout, @NonNull RelativeLayout bottomLayout) {
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.leftFlowView = leftFlowView;
        this.rightFlowView = rightFlowView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.toggleSwitch = toggleSwitch;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionButton = actionButton;
        this.leftText = leftText;
        this.rightText = rightText;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the RoundFrameLayout stored at construction, the same object on every call.
        return rootLayout;
    }

}
