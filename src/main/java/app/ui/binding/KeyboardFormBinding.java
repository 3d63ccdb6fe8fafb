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

/**
 * Holds a relative-layout form with two keyboard code inputs, a code field, buttons, texts, a
 * loading view and a nested keyboard binding.
 */
public final class KeyboardFormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final CodeEditText codeInput;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * This is a binding object rather than a view, so its views are reached through its own
     * fields.
     */
    @NonNull
    public final IncludedKeyboardBinding includedKeyboard;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final KeyBoardCodeEditText keyboardInputA;

    @NonNull
    public final KeyBoardCodeEditText keyboardInputB;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final RoundTextView leftButton;

    @NonNull
    public final FontTextView leftText;

    @NonNull
    public final ChrysanthemumView loadingView;

    @NonNull
    public final FontTextView hintText;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final RoundTextView rightButton;

    @NonNull
    public final FontTextView rightText;

    @NonNull
    public final FontTextView titleView;

    /**
     * Nineteen arguments, many sharing a type. There are five LinearLayouts, five FontTextViews,
     * two KeyBoardCodeEditTexts and two RoundTextViews. Swapping any same-typed pair compiles but
     * binds the wrong view. Keyboard input A must come before B, left before right, and footer
     * before input container.
     */
    public KeyboardFormBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomContainer,
            @NonNull KeyBoardCodeEditText keyboardInputA,
            @NonNull KeyBoardCodeEditText keyboardInputB,
            @NonNull CodeEditText codeInput,
            @NonNull AppCompatImageButton closeButton,
            @NonNull ChrysanthemumView loadingView,
            @NonNull FontTextView titleView,
            @NonNull IncludedKeyboardBinding includedKeyboard,
            @NonNull AppCompatImageView iconView,
            @NonNull LinearLayout leftContainer,
            @NonNull LinearLayout rightContainer,
            @NonNull RoundTextView leftButton,
            @NonNull FontTextView leftText,
            @NonNull RoundTextView rightButton,
            @NonNull FontTextView rightText,
            @NonNull FontTextView hintText,
            @NonNull LinearLayout footerContainer,
            @NonNull LinearLayout inputContainer
    ) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.keyboardInputA = keyboardInputA;
        this.keyboardInputB = keyboardInputB;
        this.codeInput = codeInput;
        this.closeButton = closeButton;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.includedKeyboard = includedKeyboard;
        this.iconView = iconView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftButton = leftButton;
        this.leftText = leftText;
        this.rightButton = rightButton;
        this.rightText = rightText;
        this.hintText = hintText;
        this.footerContainer = footerContainer;
        this.inputContainer = inputContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
