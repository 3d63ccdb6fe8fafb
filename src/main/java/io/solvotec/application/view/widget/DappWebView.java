/*
 * WebView for DApp pages that keeps touch gestures inside the page until scrolling is clamped at a
 * horizontal edge, and installs a long-press handler when it is constructed.
 */
package io.solvotec.application.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import cd.DappLongClickListener;

public class DappWebView extends WebView  {

    public static final  int DEFAULT_FLAG = 0;

    public OnItemSelectedListener listener;


    public DappWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new DappLongClickListener(DappWebView.this));
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Only at a horizontal edge is the parent allowed to intercept again, so a scrolling
        // container can take over the swipe.
        if (clampedX) {
            super.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each new gesture first blocks parent interception, and that block lasts until
        // onOverScrolled reports a horizontal clamp.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            super.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String charSequence);
    }


    public void setOnSelectItemListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

}
