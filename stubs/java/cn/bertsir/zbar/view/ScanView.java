// Stand-in for the zbar scanner's ScanView (cn.bertsir.zbar.view), which no registry serves: a plain
// View that draws no scan frame.
package cn.bertsir.zbar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScanView extends View {
    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
