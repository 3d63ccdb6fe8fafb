package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over a LinearLayout root. It holds one image button, two text views, three
 * FontEditText fields and one further FontTextView.
 */
public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton actionButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView inputText1;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView inputText2;

    /**
     * Held as a FontEditText, the same type as the two fields after it.
     */
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText inputWidgetFrame1;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText inputWidgetText1;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontEditText inputWidgetText2;

    /**
     * Typed as FontTextView, unlike the three FontEditText fields before it.
     */
    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView inputWidgetText3;

    /**
     * Parameter order matches field order. Four FontTextView or FontEditText views sit side by
     * side, so a swap between matching types still compiles.
     */
    public InputFormBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageButton actionButton, @NonNull com.soldedex.iso.uicore.widget.FontTextView inputText1, @NonNull com.soldedex.iso.uicore.widget.FontTextView inputText2, @NonNull com.soldedex.iso.uicore.widget.FontEditText inputWidgetFrame1, @NonNull com.soldedex.iso.uicore.widget.FontEditText inputWidgetText1, @NonNull com.soldedex.iso.uicore.widget.FontEditText inputWidgetText2, @NonNull com.soldedex.iso.uicore.widget.FontTextView inputWidgetText3) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.inputText1 = inputText1;
        this.inputText2 = inputText2;
        this.inputWidgetFrame1 = inputWidgetFrame1;
        this.inputWidgetText1 = inputWidgetText1;
        this.inputWidgetText2 = inputWidgetText2;
        this.inputWidgetText3 = inputWidgetText3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
