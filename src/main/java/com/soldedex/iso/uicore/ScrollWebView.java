/*
 * Extends WebView so each scroll change raises one of three callbacks on an optional listener: at
 * the bottom, at the top, or in between. Bottom is tested first, so content whose scaled height is
 * within 1 pixel of the view height reports bottom even at scroll 0.
 */
package com.soldedex.iso.uicore;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    public ScrollListener scrollListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Content height is multiplied by getScale to match the view's pixel units. For example,
        // content 2000 at scale 1.5 gives 3000, which equals height 800 plus scrollY 2200, so the
        // gap is 0 and bottom fires.
        if (Math.abs(getContentHeight() * getScale() - (getHeight() + getScrollY())) < 1) {
            //webview已经处于底端
            if (scrollListener != null) {
                scrollListener.onScrollBottom();
            }
        } else if (getScrollY() == 0) {
            //在webview 顶端
            if (scrollListener != null) {
                scrollListener.onScrollTop();
            }
        } else {
            //正在滑动
            if (scrollListener != null) {
                // Passes the new and old vertical offsets; horizontal offsets are dropped.
                scrollListener.onScrolled(t, oldt);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null silences all three callbacks.
     */
    public void setOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {

        void onScrollTop();

        void onScrollBottom();

        void onScrolled(int scrollY, int oldScrollY);
    }
}
