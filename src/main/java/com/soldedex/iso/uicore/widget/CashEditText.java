/*
 * A money-amount input whose public fields, meaning the handler, the helper runnable, the finish
 * listener, the listening flag and maxValue, are exposed to the CashEditTextWatcher built from
 * this view in the constructor. The helper, when run, reports the current text to the finish
 * listener. Registering a listener also turns listening on.
 */
package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.math.BigDecimal;

import ui.CashEditTextWatcher;

/**
 * 金额输入框
 **/
public class CashEditText extends FontEditText {
    public Handler handler;
    public Runnable helper;
    public OnInputFinishListener inputFinishListener;
    public boolean listening = false;
    /**
     * The default cap is 2147483647.
     */
    public BigDecimal maxValue = new BigDecimal(Integer.MAX_VALUE);

    public CashEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public void setOnInOnInputFinishListener(OnInputFinishListener listener) {
        inputFinishListener = listener;
        // A listener being registered enables listening, and setListener(false) can later turn it
        // off while keeping the listener.
        setListener(true);
    }

    public CashEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.attr.editTextStyle);
        // new Handler() binds to the looper of the constructing thread, which is the UI thread for
        // inflated views.
        handler = new Handler();
        // The pause reports the text to the listener.
        helper = () -> {
            // The text is read when the runnable runs, not when it was posted.
            if (inputFinishListener != null) inputFinishListener.onInputFinish(getText().toString());
        };
        addTextChangedListener(new CashEditTextWatcher(this));
    }

    public void setListener(boolean listening) {
        this.listening = listening;
    }


    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String text);
    }
}
