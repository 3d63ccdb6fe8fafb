package com.soldedex.iso.uicore.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.soldedex.iso.uicore.widget.ChrysanthemumView;

/**
 * Loading spinner of the screens that wait on the chain: start() and stop() run and halt it.
 */
public class STLoadingView extends ChrysanthemumView {

    public STLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        startAnimation();
    }

    public void stop() {
        stopAnimation();
    }
}
