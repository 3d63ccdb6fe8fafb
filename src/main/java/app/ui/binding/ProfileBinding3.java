/*
 * Holds twenty-nine views of a screen rooted in a LinearLayout as final fields. A constructor that
 * takes the views in declaration order sets each field once. Nothing here inflates, finds or
 * checks views; the caller resolves every view first, and readers use the fields directly. getRoot
 * returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProfileBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * One of nine RelativeLayout fields (headerLayout, avatarLayout, vipLayout, walletLayout,
     * inviteLayout, supportLayout, aboutLayout, bottomLayout, footerLayout); since they share a
     * type, a swapped argument compiles and binds the wrong container.
     */
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout avatarLayout;
    /**
     * The only AppCompatImageButton in this binding.
     */
    @NonNull
    public final AppCompatImageButton settingsButton;
    /**
     * One of five AppCompatImageView fields, with vipImage, levelImage, arrowImage and ivUserIcon.
     */
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final RelativeLayout vipLayout;
    @NonNull
    public final AppCompatImageView vipImage;
    /**
     * A RoundedImageView from an image library, unlike the AppCompat image fields around it.
     */
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final AppCompatImageView levelImage;
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final RelativeLayout walletLayout;
    /**
     * One of six FontTextView fields: balanceText, idText, levelText, versionText, countText and
     * accountGroup.
     */
    @NonNull
    public final FontTextView balanceText;
    @NonNull
    public final RelativeLayout inviteLayout;
    @NonNull
    public final RelativeLayout supportLayout;
    @NonNull
    public final RelativeLayout aboutLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * The only ConstraintLayout here.
     */
    @NonNull
    public final ConstraintLayout cardLayout;
    /**
     * nameText and loginPrompt are AppCompatTextView, not FontTextView.
     */
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final FontTextView idText;
    @NonNull
    public final FontTextView levelText;
    @NonNull
    public final RelativeLayout footerLayout;
    /**
     * One of four LinearLayout fields, with rootLayout, menuLayout and userInfoGroup.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FontTextView versionText;
    /** Read by the personal tab's observers (login state, score count). */
    @NonNull
    public final AppCompatImageView ivUserIcon;
    @NonNull
    public final LinearLayout userInfoGroup;
    @NonNull
    public final AppCompatTextView loginPrompt;
    @NonNull
    public final FontTextView countText;
    /**
     * Declared as a FontTextView, not a layout type.
     */
    @NonNull
    public final FontTextView accountGroup;
    /**
     * Stores twenty-nine arguments in parameter order, with no null check or lookup; rootView
     * becomes rootLayout, and every other argument goes to the field of the same name.
     */
    public ProfileBinding3(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout avatarLayout, @NonNull AppCompatImageButton settingsButton, @NonNull AppCompatImageView badgeImage, @NonNull RelativeLayout vipLayout, @NonNull AppCompatImageView vipImage, @NonNull RoundedImageView avatarImage, @NonNull AppCompatImageView levelImage, @NonNull AppCompatImageView arrowImage, @NonNull LinearLayout menuLayout, @NonNull RelativeLayout walletLayout, @NonNull FontTextView balanceText, @NonNull RelativeLayout inviteLayout, @NonNull RelativeLayout supportLayout, @NonNull RelativeLayout aboutLayout, @NonNull RelativeLayout bottomLayout, @NonNull ConstraintLayout cardLayout, @NonNull AppCompatTextView nameText, @NonNull FontTextView idText, @NonNull FontTextView levelText, @NonNull RelativeLayout footerLayout, @NonNull LinearLayout contentLayout, @NonNull FontTextView versionText, @NonNull AppCompatImageView ivUserIcon, @NonNull LinearLayout userInfoGroup, @NonNull AppCompatTextView loginPrompt, @NonNull FontTextView countText, @NonNull FontTextView accountGroup) {
        this.rootLayout = rootView;
        this.headerLayout = headerLayout;
        this.avatarLayout = avatarLayout;
        this.settingsButton = settingsButton;
        this.badgeImage = badgeImage;
        this.vipLayout = vipLayout;
        this.vipImage = vipImage;
        this.avatarImage = avatarImage;
        this.levelImage = levelImage;
        this.arrowImage = arrowImage;
        this.menuLayout = menuLayout;
        this.walletLayout = walletLayout;
        this.balanceText = balanceText;
        this.inviteLayout = inviteLayout;
        this.supportLayout = supportLayout;
        this.aboutLayout = aboutLayout;
        this.bottomLayout = bottomLayout;
        this.cardLayout = cardLayout;
        this.nameText = nameText;
        this.idText = idText;
        this.levelText = levelText;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.versionText = versionText;
        this.ivUserIcon = ivUserIcon;
        this.userInfoGroup = userInfoGroup;
        this.loginPrompt = loginPrompt;
        this.countText = countText;
        this.accountGroup = accountGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always returns the LinearLayout passed as rootView.
        return rootLayout;
    }

}
