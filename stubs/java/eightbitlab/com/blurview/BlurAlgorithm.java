// Stand-in for BlurView's (eightbitlab) BlurAlgorithm: the algorithm a blur controller uses.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
