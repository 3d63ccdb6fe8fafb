/*
 * Tells single taps from double taps: each touch-down raises the count and posts a 400 ms check,
 * and the first check to run reports the count, clears all pending checks and resets it.
 */
package ui;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class MultiClickTouchListener implements View.OnTouchListener {
    public ClickListener callback;
    public Handler handler;


    public int clickCount = 0;

    public interface ClickListener {
        void onSingleClick();
        void onDoubleClick();
    }

    public MultiClickTouchListener(ClickListener callback) {
        this.callback = callback;
        handler = new Handler();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickCount++;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Two downs within 400 ms give a count of 2 when the first check fires, so
                    // only onDoubleClick runs; three or more report nothing.
                    if (clickCount == 1) {
                        callback.onSingleClick();
                    } else if (clickCount == 2) {
                        callback.onDoubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            };

            handler.postDelayed(runnable, 400);
        }
        // Returning false leaves the touch to the view's own handling.
        return false;
    }
}
