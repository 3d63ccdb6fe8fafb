/*
 * Holds eighteen views under a RoundFrameLayout root as public final fields. They are a
 * RecyclerView, two FlowToAnimatorViews, two LinearLayouts, nine FontTextViews, and single button
 * and image views. There is no inflate or bind here: a caller finds the views and passes them to
 * the constructor, after which the fields never change and getRoot returns the root.
 */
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

public final class MainPageBinding2 implements ViewBinding {
    @NonNull
    public final RoundFrameLayout rootLayout;

    /**
     * ivTokenIcon is a RoundImgView while ivClose is an AppCompatImageView, so the two image
     * fields cannot be swapped without a compile error.
     */
    @NonNull
    public final RoundImgView ivTokenIcon;

    @NonNull
    public final RoundTextView btnConfirm;

    /**
     * secondFlowView is declared before firstFlowView and also comes before it in the constructor,
     * so positional order does not follow the numbering in the names.
     */
    @NonNull
    public final FlowToAnimatorView secondFlowView;

    @NonNull
    public final FlowToAnimatorView firstFlowView;

    @NonNull
    public final FontTextView tvAmount;

    @NonNull
    public final FontTextView tvChangeAddress;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * fromRecyclerView is the only list here; nothing in this class sets its adapter or layout
     * manager.
     */
    @NonNull
    public final RecyclerView fromRecyclerView;

    @NonNull
    public final FontTextView tvFromTotal;

    @NonNull
    public final LinearLayout llChangeAddressLayout;

    @NonNull
    public final FontTextView tvChangeAmount;

    @NonNull
    public final FontTextView tvFee;

    @NonNull
    public final FontTextView tvExpand;

    @NonNull
    public final FontTextView tvOpReturn;

    @NonNull
    public final FontTextView tvToAddress;

    @NonNull
    public final FontTextView tvToAmount;

    @NonNull
    public final LinearLayout llOpReturnLayout;

    /**
     * The parameter order is unrelated to the field order. Nine FontTextView parameters run from
     * tvAmount to tvFromTotal. The two FlowToAnimatorViews and the two LinearLayouts also share
     * types. A swap among any of these compiles and wires a field to the wrong view, so callers
     * must follow this exact sequence.
     */
    public MainPageBinding2(@NonNull RoundFrameLayout rootLayout,
                            @NonNull RoundTextView btnConfirm,
                            @NonNull RecyclerView fromRecyclerView,
                            @NonNull FlowToAnimatorView secondFlowView,
                            @NonNull FlowToAnimatorView firstFlowView,
                            @NonNull AppCompatImageView ivClose,
                            @NonNull RoundImgView ivTokenIcon,
                            @NonNull LinearLayout llChangeAddressLayout,
                            @NonNull LinearLayout llOpReturnLayout,
                            @NonNull FontTextView tvAmount,
                            @NonNull FontTextView tvChangeAddress,
                            @NonNull FontTextView tvChangeAmount,
                            @NonNull FontTextView tvFee,
                            @NonNull FontTextView tvExpand,
                            @NonNull FontTextView tvOpReturn,
                            @NonNull FontTextView tvToAddress,
                            @NonNull FontTextView tvToAmount,
                            @NonNull FontTextView tvFromTotal) {
        // Each parameter goes to the field of the same name; nothing is copied or validated, so a
        // null passed despite @NonNull is stored as is.
        this.rootLayout = rootLayout;
        this.btnConfirm = btnConfirm;
        this.fromRecyclerView = fromRecyclerView;
        this.secondFlowView = secondFlowView;
        this.firstFlowView = firstFlowView;
        this.ivClose = ivClose;
        this.ivTokenIcon = ivTokenIcon;
        this.llChangeAddressLayout = llChangeAddressLayout;
        this.llOpReturnLayout = llOpReturnLayout;
        // tvAmount is the first of the nine FontTextView parameters, and tvFromTotal, declared
        // early among the fields, is passed last.
        this.tvAmount = tvAmount;
        this.tvChangeAddress = tvChangeAddress;
        this.tvChangeAmount = tvChangeAmount;
        this.tvFee = tvFee;
        this.tvExpand = tvExpand;
        this.tvOpReturn = tvOpReturn;
        this.tvToAddress = tvToAddress;
        this.tvToAmount = tvToAmount;
        this.tvFromTotal = tvFromTotal;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
