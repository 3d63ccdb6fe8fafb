// Stand-in for the zbar scanner's ScanView (cn.bertsir.zbar.view), which no registry serves: a plain
// View that draws no scan frame or moving scan line.
package cn.bertsir.zbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScanView extends View {
    public static final int TYPE_QRCODE = 1;

    private int type = TYPE_QRCODE;

    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** Starts the scan line animation. */
    public void onResume() {
    }

    /** Stops the scan line animation. */
    public void onPause() {
    }
}
