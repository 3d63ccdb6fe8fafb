/*
 * View binding for a form inside a frame layout. It has a header row with a title and a close
 * button, a label, three edit texts, several rows and text views, and two dividers. The
 * constructor receives every view already looked up and keeps each in a final field. The parameter
 * order differs from the field order, so adding a view means changing both the signature and the
 * assignments. getRoot returns the frame layout for the caller to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FontEditText inputC;

    @NonNull
    public final LinearLayout rowL;

    @NonNull
    public final View dividerQ;

    @NonNull
    public final FontTextView textM;

    @NonNull
    public final FontTextView textN;

    @NonNull
    public final LinearLayout rowJ;

    @NonNull
    public final FontTextView textO;

    @NonNull
    public final FontTextView textP;

    @NonNull
    public final LinearLayout fieldRow;

    @NonNull
    public final LinearLayout rowI;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontEditText inputB;

    @NonNull
    public final FontEditText inputA;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final FontTextView labelText;

    @NonNull
    public final View dividerR;

    @NonNull
    public final RelativeLayout rootRow;

    /**
     * Parameters are positional and many share a type: five text views, three edit texts, four
     * linear layouts and two plain views. Swapping two of the same type therefore compiles but
     * binds the wrong widget.
     */
    public FormBinding(@NonNull FrameLayout rootView, @NonNull FontTextView titleText,
            @NonNull RelativeLayout rootRow, @NonNull AppCompatImageButton closeButton,
            @NonNull FontTextView labelText, @NonNull LinearLayout fieldRow,
            @NonNull FontEditText inputA, @NonNull FontEditText inputB,
            @NonNull LinearLayout rowI, @NonNull LinearLayout rowJ, @NonNull FontEditText inputC,
            @NonNull LinearLayout rowL, @NonNull FontTextView textM, @NonNull FontTextView textN,
            @NonNull FontTextView textO, @NonNull FontTextView textP,
            @NonNull View dividerQ, @NonNull View dividerR) {
        this.rootView = rootView;
        this.inputC = inputC;
        this.rowL = rowL;
        this.dividerQ = dividerQ;
        this.textM = textM;
        this.textN = textN;
        this.rowJ = rowJ;
        this.textO = textO;
        this.textP = textP;
        this.fieldRow = fieldRow;
        this.rowI = rowI;
        this.titleText = titleText;
        this.inputB = inputB;
        this.inputA = inputA;
        this.closeButton = closeButton;
        this.labelText = labelText;
        this.dividerR = dividerR;
        this.rootRow = rootRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
