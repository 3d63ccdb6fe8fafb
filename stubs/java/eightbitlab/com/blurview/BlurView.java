// Stand-in for BlurView (eightbitlab), which no registry serves: a plain FrameLayout that shows its children unblurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the view whose content would be blurred behind this one; the settings are kept, nothing is drawn blurred. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        return new BlockingBlurController(this, rootView);
    }
}
