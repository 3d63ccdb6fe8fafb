/*
 * Holder for a large FrameLayout screen: a BlurView, eight AppCompatEditText fields, four
 * FontTextView labels, a refresh layout, a scroll view, two RelativeLayout panels, an image, a
 * rounded avatar and a close button. It keeps the references passed to the constructor and returns
 * the root from getRoot. It has no inflate or bind factory, so the caller must find every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import eightbitlab.com.blurview.BlurView;

public final class ProfileBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatEditText emailEdit;

    @NonNull
    public final AppCompatEditText passwordEdit;

    @NonNull
    public final AppCompatEditText phoneEdit;

    @NonNull
    public final AppCompatEditText codeEdit;

    @NonNull
    public final AppCompatEditText nicknameEdit;

    @NonNull
    public final AppCompatEditText addressEdit;

    @NonNull
    public final AppCompatEditText remarkEdit;

    @NonNull
    public final AppCompatEditText searchEdit;

    @NonNull
    public final AppCompatImageView iconClear;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout contentPanel;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView footerText;

    @NonNull
    public final RelativeLayout bottomBar;

    /**
     * Takes the root and twenty child views; the eight AppCompatEditText and four FontTextView
     * parameters share types, so a swapped argument compiles silently and binds the wrong field.
     */
    public ProfileBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
        @NonNull FontTextView titleText, @NonNull AppCompatEditText emailEdit,
        @NonNull AppCompatEditText passwordEdit, @NonNull AppCompatEditText phoneEdit,
        @NonNull AppCompatEditText codeEdit, @NonNull AppCompatEditText nicknameEdit,
        @NonNull AppCompatEditText addressEdit, @NonNull AppCompatEditText remarkEdit,
        @NonNull AppCompatEditText searchEdit, @NonNull AppCompatImageView iconClear,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout contentPanel,
        @NonNull NestedScrollView scrollView, @NonNull RoundedImageView avatar,
        @NonNull FontTextView nameText, @NonNull AppCompatImageButton closeButton,
        @NonNull FontTextView subtitleText, @NonNull FontTextView footerText,
        @NonNull RelativeLayout bottomBar) {
        // No lookup or check happens here; @NonNull is not enforced at run time, so a null is
        // stored as it is.
        this.rootView = rootView;
        this.blurView = blurView;
        this.titleText = titleText;
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.nicknameEdit = nicknameEdit;
        this.addressEdit = addressEdit;
        this.remarkEdit = remarkEdit;
        this.searchEdit = searchEdit;
        this.iconClear = iconClear;
        this.refreshLayout = refreshLayout;
        this.contentPanel = contentPanel;
        this.scrollView = scrollView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.closeButton = closeButton;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root FrameLayout, not the BlurView or the refresh layout.
        return rootView;
    }

}
