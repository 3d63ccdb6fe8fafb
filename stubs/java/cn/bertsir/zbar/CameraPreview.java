// Stand-in for the zbar scanner's CameraPreview (cn.bertsir.zbar), which no registry serves and which
// needs the camera and zbar's native decoder: a plain FrameLayout that shows no camera picture. No code is
// read unless a test sets nextResult: start() then reports it once to the scan callback.
package cn.bertsir.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    /** The code the "camera" sees next (set by a test); null: nothing is ever scanned. */
    public static String nextResult;

    private ScanCallback callback;
    private boolean flashOn;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        final String result = nextResult;
        final ScanCallback target = callback;
        if (result != null && target != null) {
            nextResult = null;
            post(() -> target.onScanResult(result));
        }
        return true;
    }

    public void stop() {
    }

    /** Switches the flash light on or off. */
    public void setFlash() {
        flashOn = !flashOn;
    }

    public boolean isFlashOn() {
        return flashOn;
    }
}
