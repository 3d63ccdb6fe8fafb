package app.ui.binding;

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

/**
 * View binding for a detail screen. It only stores the fifteen views it is given and returns the
 * root LinearLayout from getRoot.
 */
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
     * Parameter order differs from field order. Several parameters share a type: three FontButton,
     * three FontTextView, two AppCompatImageView, two RelativeLayout and two more LinearLayout. A
     * swapped argument therefore compiles and binds the wrong view.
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

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
