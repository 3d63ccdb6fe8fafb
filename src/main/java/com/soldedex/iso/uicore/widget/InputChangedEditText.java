package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import ui.InputChangedWatcher;

/**
 * Text field that, once listening, runs helper when the input has rested for 800 ms after a
 * change (see InputChangedWatcher); setOnInOnInputFinishListener switches listening on.
 */
public class InputChangedEditText extends FontEditText {
    public Handler handler;
    public Runnable helper;
    public boolean listening = false;
    public OnInputChangedListener inputChangedListener;

    public InputChangedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public InputChangedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
        // The pause reports the text to the listener.
        helper = new Runnable() {
            @Override
            public void run() {
                if (inputChangedListener != null) inputChangedListener.onInputChanged(getText().toString());
            }
        };
        addTextChangedListener(new InputChangedWatcher(this));
    }

    public void setListener(boolean listening) {
        this.listening = listening;
    }

    /** Setting the listener also switches listening on. */
    public void setOnInOnInputFinishListener(OnInputChangedListener listener) {
        inputChangedListener = listener;
        setListener(true);
    }

    public interface OnInputChangedListener {
        void onInputChanged(String text);
    }
}
