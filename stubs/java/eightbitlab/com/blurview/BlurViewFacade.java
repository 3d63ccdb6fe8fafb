// Stand-in for BlurView's (eightbitlab) BlurViewFacade: what BlurView.setupWith gives back.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
}
