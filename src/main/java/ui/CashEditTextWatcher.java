/*
 * Keeps a cash amount field in shape while typing: a lone "." becomes "0.", a value above the
 * field's maxValue is replaced by maxValue, and each change restarts an 800 ms delayed run of the
 * field's helper.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.wallet.flash.AmountFormatUtil;

import com.soldedex.iso.uicore.widget.CashEditText;

import java.math.BigDecimal;

public final class CashEditTextWatcher implements TextWatcher {

    public final CashEditText editText;

    public CashEditTextWatcher(CashEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String beforeStr = s.toString().trim().substring(0);

        if (beforeStr.equals(".")) {
            // The leading zero is prepended to the untrimmed text, and the cursor lands at index
            // 2, just after "0.".
            beforeStr = "0" + s;
            editText.setText(beforeStr);
            editText.setSelection(2);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        BigDecimal value;
        try {
            value = new BigDecimal(s.toString());
        } catch (Exception e) {
            // Text that does not parse, such as an empty field or "-", counts as zero and never
            // reaches the cap.
            value = new BigDecimal(0);
        }

        // When the comparison returns 1, the text becomes maxValue in plain notation with the
        // cursor at its end.
        if (AmountFormatUtil.compare(value.doubleValue(), editText.maxValue.doubleValue()) == 1) {
            editText.setText(editText.maxValue.toPlainString());
            editText.setSelection(editText.maxValue.toPlainString().length());
        }

        if (!editText.listening) return;
        if (editText.helper != null) {
            editText.handler.removeCallbacks(editText.helper);
        }
        // Removing the pending helper first means rapid typing runs it once, 800 ms after the last
        // edit.
        editText.handler.postDelayed(editText.helper, 800);
    }
}
