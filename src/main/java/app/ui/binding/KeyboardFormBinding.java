/*
 * Holds the views of a RelativeLayout form. These include two KeyBoardCodeEditText fields and a
 * CodeEditText footer, a close button, a loading indicator, title and side texts, two round text
 * buttons, an icon and several LinearLayout sections. The constructor stores its nineteen
 * arguments one to one. There is no inflate or bind, so the caller must look up each view and pass
 * it in parameter order. getRoot returns the RelativeLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.ChrysanthemumView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.code.CodeEditText;
import com.soldedex.iso.uicore.widget.keyboard.KeyBoardCodeEditText;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class KeyboardFormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout accountMeetoneLayout;

    @NonNull
    public final AppCompatImageButton ivClose;

    @NonNull
    public final CodeEditText accountNameMeetoneFooter;

    @NonNull
    public final LinearLayout llButtom;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * The one member that is not a View: it holds a KeyboardBinding object as given. The root that
     * getRoot returns is the RelativeLayout, not anything taken from this object.
     */
    @NonNull
    public final KeyboardBinding includedBar;

    @NonNull
    public final LinearLayout llNotButtom;

    @NonNull
    public final KeyBoardCodeEditText accountName;

    @NonNull
    public final KeyBoardCodeEditText accountNameMeetone;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final RoundTextView next;

    @NonNull
    public final FontTextView btnBuyRandom;

    @NonNull
    public final ChrysanthemumView loadingProgress;

    @NonNull
    public final FontTextView tvSwitch;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final RoundTextView btnAction;

    @NonNull
    public final FontTextView tvRight;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * Nineteen arguments, many sharing a type. There are five LinearLayouts, five FontTextViews,
     * two KeyBoardCodeEditTexts and two RoundTextViews. Swapping any same-typed pair compiles but
     * binds the wrong view. accountName must come before accountNameMeetone, llEdit before llRight,
     * and llButtom before llNotButtom.
     */
    public KeyboardFormBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout accountMeetoneLayout,
            @NonNull KeyBoardCodeEditText accountName,
            @NonNull KeyBoardCodeEditText accountNameMeetone,
            @NonNull CodeEditText accountNameMeetoneFooter,
            @NonNull AppCompatImageButton ivClose,
            @NonNull ChrysanthemumView loadingProgress,
            @NonNull FontTextView tvTitle,
            @NonNull KeyboardBinding includedBar,
            @NonNull AppCompatImageView ivIcon,
            @NonNull LinearLayout llEdit,
            @NonNull LinearLayout llRight,
            @NonNull RoundTextView next,
            @NonNull FontTextView btnBuyRandom,
            @NonNull RoundTextView btnAction,
            @NonNull FontTextView tvRight,
            @NonNull FontTextView tvSwitch,
            @NonNull LinearLayout llButtom,
            @NonNull LinearLayout llNotButtom
    ) {
        // Each assignment copies the argument of the same name. The fields are declared in another
        // order, so check the wiring by matching names here, not positions in the declarations.
        this.rootView = rootView;
        this.accountMeetoneLayout = accountMeetoneLayout;
        this.accountName = accountName;
        this.accountNameMeetone = accountNameMeetone;
        this.accountNameMeetoneFooter = accountNameMeetoneFooter;
        this.ivClose = ivClose;
        this.loadingProgress = loadingProgress;
        this.tvTitle = tvTitle;
        this.includedBar = includedBar;
        this.ivIcon = ivIcon;
        this.llEdit = llEdit;
        this.llRight = llRight;
        this.next = next;
        this.btnBuyRandom = btnBuyRandom;
        this.btnAction = btnAction;
        this.tvRight = tvRight;
        this.tvSwitch = tvSwitch;
        this.llButtom = llButtom;
        this.llNotButtom = llNotButtom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
