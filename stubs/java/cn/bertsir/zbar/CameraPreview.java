// Stand-in for the zbar scanner's CameraPreview (cn.bertsir.zbar), which no registry serves and which
// needs the camera and zbar's native decoder: a plain FrameLayout that shows no camera picture.
package cn.bertsir.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
