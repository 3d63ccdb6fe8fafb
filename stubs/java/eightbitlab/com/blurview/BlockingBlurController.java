// Stand-in for BlurView's (eightbitlab) BlockingBlurController: holds the blur settings the screens set
// (the frame clear drawable, algorithm, radius, fixed matrix); the stand-in BlurView draws no blur.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class BlockingBlurController implements BlurViewFacade {
    public final BlurView blurView;
    public final ViewGroup rootView;
    public Drawable frameClearDrawable;
    public BlurAlgorithm blurAlgorithm;
    public float blurRadius = 16f;
    public boolean hasFixedTransformationMatrix;

    public BlockingBlurController(BlurView blurView, ViewGroup rootView) {
        this.blurView = blurView;
        this.rootView = rootView;
    }
}
