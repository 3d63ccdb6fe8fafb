/*
 * Binds the multi_button_panel layout: a FrameLayout holding four LinearLayouts, a
 * RoundLinearLayout, three FontButtons, a RoundTextView, a back button and six FontTextViews.
 * inflate inflates the layout detached, attaches it by hand if asked, and calls bind. bind looks
 * up each of the sixteen children by id in a fixed order, throws on the first that is missing, and
 * passes the views to the constructor. Besides storing the views, the constructor fills four extra
 * fields with views it already holds, so two names can refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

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

public final class MultiButtonPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final FontTextView labelC;

    /**
     * A RoundLinearLayout, so it is not among the four LinearLayout-typed containers and cannot be
     * mixed up with them at compile time.
     */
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
     * The views the wallet-list observer (LiveDataDispatcher 9) switches: the no-wallet panel with its two
     * buttons (import / create account) and the wallet content (doubtful: by what the screen leaves unused).
     */
    @NonNull
    public final LinearLayout emptyLayout, listLayout;

    /**
     * These two are also second names: the constructor sets them to firstButton and secondButton.
     * thirdButton has no other name.
     */
    @NonNull
    public final FontButton confirmButton, cancelButton;

    /**
     * Seventeen arguments. The three FontButtons, four LinearLayouts and six FontTextViews each
     * share a type, so only order decides the wiring. bind passes them in the same order as this
     * parameter list.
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
        // Each field takes the argument of the same name. The declarations above run in a
        // different order, so match by name when checking the wiring.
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
        // These copy references to arguments already stored, so emptyLayout is the same object as
        // lowerContainer and listLayout the same as topContainer. If a caller swaps lowerContainer
        // and topContainer, these two names swap as well.
        this.emptyLayout = lowerContainer;
        this.listLayout = topContainer;
        // confirmButton is firstButton and cancelButton is secondButton. A click listener set
        // through one name replaces one set through the other, since a View holds a single
        // OnClickListener.
        this.confirmButton = firstButton;
        this.cancelButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MultiButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's own root, while a non-null parent still
        // shapes its layout params. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.multi_button_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static MultiButtonPanelBinding bind(@NonNull View rootView) {
        // Lookups run in the order of the constructor's parameters. ViewBindings.findChildViewById
        // searches the root's descendants but not the root itself, so a child nested inside a
        // container is still found. The first missing id aborts with that id's resource name in
        // the message, and later ids are not checked.
        LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottomContainer);
        if (bottomContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomContainer));
        }
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        // This is the view that emptyLayout will also name. A layout without it fails here,
        // whether or not any code uses that second name.
        LinearLayout lowerContainer = ViewBindings.findChildViewById(rootView, R.id.lowerContainer);
        if (lowerContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.lowerContainer));
        }
        FontButton firstButton = ViewBindings.findChildViewById(rootView, R.id.firstButton);
        if (firstButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstButton));
        }
        FontButton secondButton = ViewBindings.findChildViewById(rootView, R.id.secondButton);
        if (secondButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondButton));
        }
        FontButton thirdButton = ViewBindings.findChildViewById(rootView, R.id.thirdButton);
        if (thirdButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thirdButton));
        }
        LinearLayout middleContainer = ViewBindings.findChildViewById(rootView, R.id.middleContainer);
        if (middleContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.middleContainer));
        }
        RoundLinearLayout roundContainer = ViewBindings.findChildViewById(rootView, R.id.roundContainer);
        if (roundContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundContainer));
        }
        // topContainer is also the view behind listLayout.
        LinearLayout topContainer = ViewBindings.findChildViewById(rootView, R.id.topContainer);
        if (topContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topContainer));
        }
        FontTextView labelA = ViewBindings.findChildViewById(rootView, R.id.labelA);
        if (labelA == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelA));
        }
        FontTextView labelB = ViewBindings.findChildViewById(rootView, R.id.labelB);
        if (labelB == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelB));
        }
        FontTextView labelC = ViewBindings.findChildViewById(rootView, R.id.labelC);
        if (labelC == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelC));
        }
        FontTextView labelD = ViewBindings.findChildViewById(rootView, R.id.labelD);
        if (labelD == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelD));
        }
        // Looked up between the labels and the values, as in the parameter list, so a missing
        // roundButton is reported before valueA and valueB are checked.
        RoundTextView roundButton = ViewBindings.findChildViewById(rootView, R.id.roundButton);
        if (roundButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundButton));
        }
        FontTextView valueA = ViewBindings.findChildViewById(rootView, R.id.valueA);
        if (valueA == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueA));
        }
        FontTextView valueB = ViewBindings.findChildViewById(rootView, R.id.valueB);
        if (valueB == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueB));
        }
        // The cast needs a FrameLayout root; any other root type throws ClassCastException, and
        // only after all sixteen lookups have succeeded.
        return new MultiButtonPanelBinding((FrameLayout) rootView, bottomContainer, backButton, lowerContainer, firstButton, secondButton, thirdButton, middleContainer, roundContainer, topContainer, labelA, labelB, labelC, labelD, roundButton, valueA, valueB);
    }
}
