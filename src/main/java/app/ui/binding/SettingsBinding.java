/*
 * Holder for a settings-style LinearLayout screen with a back button, a SwitchCompat, an image and
 * fifteen layout containers. It stores the given references and returns the root. With no factory
 * here, the caller must find each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final RelativeLayout sectionOne;

    @NonNull
    public final RelativeLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final RelativeLayout sectionFour;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final RelativeLayout rowHeader;

    @NonNull
    public final RelativeLayout rowPrimary;

    @NonNull
    public final RelativeLayout rowSecondary;

    @NonNull
    public final RelativeLayout rowTertiary;

    @NonNull
    public final RelativeLayout rowQuaternary;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final LinearLayout panelLeft;

    @NonNull
    public final LinearLayout panelRight;

    @NonNull
    public final RelativeLayout itemOne;

    @NonNull
    public final RelativeLayout itemTwo;

    @NonNull
    public final RelativeLayout itemThree;

    /**
     * Eighteen parameters, eleven of them RelativeLayout and four LinearLayout including the root,
     * so many swaps compile; keep them in field order.
     */
    public SettingsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton backButton,
        @NonNull RelativeLayout sectionOne, @NonNull RelativeLayout sectionTwo,
        @NonNull LinearLayout sectionThree, @NonNull RelativeLayout sectionFour,
        @NonNull SwitchCompat toggle, @NonNull RelativeLayout rowHeader,
        @NonNull RelativeLayout rowPrimary, @NonNull RelativeLayout rowSecondary,
        @NonNull RelativeLayout rowTertiary, @NonNull RelativeLayout rowQuaternary,
        @NonNull AppCompatImageView avatar, @NonNull LinearLayout panelLeft,
        @NonNull LinearLayout panelRight, @NonNull RelativeLayout itemOne,
        @NonNull RelativeLayout itemTwo, @NonNull RelativeLayout itemThree) {
        // Assignments only; nothing is validated, so a null passed despite @NonNull is kept.
        this.rootView = rootView;
        this.backButton = backButton;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.toggle = toggle;
        this.rowHeader = rowHeader;
        this.rowPrimary = rowPrimary;
        this.rowSecondary = rowSecondary;
        this.rowTertiary = rowTertiary;
        this.rowQuaternary = rowQuaternary;
        this.avatar = avatar;
        this.panelLeft = panelLeft;
        this.panelRight = panelRight;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer LinearLayout, not sectionThree or either panel.
        return rootView;
    }

}
