/*
 * Layout manager whose smooth scroll reaches its target almost at once: the speed per pixel is
 * zero, so each scroll step is given the minimum duration of one millisecond.
 */
package io.solvotec.application.view.utils.slide;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLinearLayoutManager extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Zero over any density is 0, so the parent's time calculation returns 0 for every
                // distance.
                return 0 / displayMetrics.density;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Raises that zero time to 1 ms so each step still gets a positive duration.
                return Math.max(1, super.calculateTimeForScrolling(dx));
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the outer manager, which tells the scroller on which side the
                // target lies.
                return ScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    protected ScrollLinearLayoutManager() {
        // Passes a null Context; the constructor is protected, so only subclasses or this package
        // can create instances.
        super(null);
    }

}
