/*
 * Holds an amount input row: the CashEditText, a clear icon, a fee text and a unit text, under a
 * LinearLayoutCompat root that getRoot returns. The caller passes in every view; nothing here
 * inflates a layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.CashEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class CashInputBinding implements ViewBinding {
    @NonNull
    public final CashEditText amountInput;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final FontTextView feeText;
    @NonNull
    public final FontTextView unitText;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * The argument named nameText is stored in unitText, while every other argument goes to the
     * field of its own name.
     */
    public CashInputBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull FontTextView nameText, @NonNull CashEditText amountInput, @NonNull ImageView clearIcon, @NonNull FontTextView feeText) {
        this.rootLayout = rootLayout;
        this.unitText = nameText;
        this.amountInput = amountInput;
        this.clearIcon = clearIcon;
        this.feeText = feeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
