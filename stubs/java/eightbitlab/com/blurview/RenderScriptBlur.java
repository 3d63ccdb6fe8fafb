// Stand-in for BlurView's (eightbitlab) RenderScriptBlur: no RenderScript blur is run here.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
