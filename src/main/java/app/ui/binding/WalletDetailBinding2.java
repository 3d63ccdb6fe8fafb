/*
 * View binding for the wallet_detail2 layout. It holds fifteen views: a LinearLayout root, two
 * images, three buttons, header, toolbar, bottom and footer layouts, a content frame, a progress
 * bar and three texts. inflate creates the layout, optionally attaches it and calls bind. bind
 * looks up each of the fourteen child views in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. getEmptyView is the one lookup made after construction, and
 * the only one that may return null.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class WalletDetailBinding2 implements ViewBinding {

    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final FontTextView amountText;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final FontButton firstButton;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontButton secondButton;
    @NonNull
    public final FontButton thirdButton;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Parameters follow the lookup order in bind, not the field order: root, arrow, three buttons,
     * header, content frame, avatar, bottom, loading bar, toolbar, footer, then amount, subtitle
     * and title. Several neighbours share a type, such as the three FontButton and the three
     * FontTextView, so a swap compiles silently. Nothing is checked here.
     */
    public WalletDetailBinding2(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView arrowImage,
            @NonNull FontButton firstButton,
            @NonNull FontButton secondButton,
            @NonNull FontButton thirdButton,
            @NonNull RelativeLayout headerLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView avatarImage,
            @NonNull LinearLayout bottomLayout,
            @NonNull ProgressBar loadingBar,
            @NonNull RelativeLayout toolbarLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull FontTextView amountText,
            @NonNull FontTextView subtitleText,
            @NonNull FontTextView titleText) {
        this.rootLayout = rootView;
        this.arrowImage = arrowImage;
        this.amountText = amountText;
        this.avatarImage = avatarImage;
        this.bottomLayout = bottomLayout;
        this.contentFrame = contentFrame;
        this.footerLayout = footerLayout;
        this.firstButton = firstButton;
        this.headerLayout = headerLayout;
        this.loadingBar = loadingBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.toolbarLayout = toolbarLayout;
    }

    /** Shown when the memory box holds no wallet. */
    public View getEmptyView() {
        // Uses findViewById on the root at each call. Unlike bind, it can match the root itself
        // and returns null instead of throwing when the id is absent, so callers must handle null.
        return rootLayout.findViewById(R.id.emptyView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static WalletDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so inflate returns this layout's root for bind; the parent, if any,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.wallet_detail2, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException; the root becomes the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static WalletDetailBinding2 bind(@NonNull View rootView) {
        // Lookups search the views under the root in the order the constructor takes them. The
        // first null throws, so one run reports only one missing id.
        AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.arrowImage);
        if (arrowImage == null) {
            // getResourceName gives the package:type/entry name for the message instead of the raw
            // id.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrowImage));
        }
        // The three buttons share the type FontButton, so this lookup and the next two differ only
        // in the id they pass.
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
        // findChildViewById is generic and its result is cast to the local's type. A view of the
        // wrong kind under this id throws ClassCastException, while a wrong id of the same kind
        // binds without error.
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLayout));
        }
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFrame);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFrame));
        }
        AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarImage));
        }
        // bottomLayout and footerLayout share the root's type, but only the root's children and
        // their descendants are searched, so the root itself can never match.
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomLayout));
        }
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loadingBar);
        if (loadingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingBar));
        }
        RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
        if (toolbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbarLayout));
        }
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
        }
        // The three texts are found last, so a missing text is reported only when every earlier
        // view exists.
        FontTextView amountText = ViewBindings.findChildViewById(rootView, R.id.amountText);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.amountText));
        }
        FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // Casting the root to LinearLayout throws ClassCastException for any other root type;
        // arguments follow the constructor's order.
        return new WalletDetailBinding2((LinearLayout) rootView, arrowImage, firstButton, secondButton, thirdButton, headerLayout, contentFrame, avatarImage, bottomLayout, loadingBar, toolbarLayout, footerLayout, amountText, subtitleText, titleText);
    }
}
