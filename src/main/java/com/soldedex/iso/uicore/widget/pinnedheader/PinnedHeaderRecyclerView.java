/*
 * Turns taps on a pinned header into header-click callbacks, while every other touch keeps normal
 * RecyclerView scrolling. The header's rectangle and adapter position come from the first attached
 * PinnedHeaderDecoration. onInterceptTouchEvent claims a DOWN that lands inside that rectangle, so
 * the rest of the gesture reaches this view's onTouchEvent rather than a child. onTouchEvent keeps
 * headerPressed from DOWN to UP or CANCEL and fires onHeaderClick on a matching UP. Nothing is
 * intercepted until a listener has been set.
 */
package com.soldedex.iso.uicore.widget.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import decoration.PinnedHeaderDecoration;

/**
 * A RecyclerView whose pinned header, drawn by a decoration rather than by a child view, can still
 * receive clicks.
 */
public class PinnedHeaderRecyclerView extends RecyclerView {

    /**
     * Returns the first attached decoration that is a PinnedHeaderDecoration, or null. The loop
     * ends when all attached decorations have been checked or a decoration slot comes back null.
     */
    public PinnedHeaderDecoration getPinnedHeaderDecoration() {
        ItemDecoration itemDecoration;
        int i = 0;
        while(i < this.getItemDecorationCount()) {
            itemDecoration = this.getItemDecorationAt(i);
            if(itemDecoration instanceof PinnedHeaderDecoration) {
                return (PinnedHeaderDecoration)itemDecoration;
            }
            ++i;
            if(itemDecoration == null) {
                break;
            }
        }
        return null;
    }

    /**
     * Claims only a DOWN that lands inside the header rectangle. Returning true keeps child item
     * views from seeing that press and routes the following events to onTouchEvent.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if(this.clickListener == null) {
            return super.onInterceptTouchEvent(event);
        }
        PinnedHeaderDecoration pinnedHeaderDecoration = this.getPinnedHeaderDecoration();
        if(pinnedHeaderDecoration == null) {
            return super.onInterceptTouchEvent(event);
        }
        Rect rect = pinnedHeaderDecoration.getHeaderRect();
        int pinnedPosition = pinnedHeaderDecoration.getPinnedPosition();
        // A null rectangle or a pinned position of -1 means no header is shown, so touches pass
        // through untouched.
        if(rect != null && pinnedPosition != -1) {
            int action = event.getAction();
            // UP, MOVE and every other action go to the default handling. Only DOWN decides
            // whether to intercept.
            if(action != MotionEvent.ACTION_DOWN) {
                if(action != MotionEvent.ACTION_UP) {
                    return super.onInterceptTouchEvent(event);
                }
                return super.onInterceptTouchEvent(event);
            }

            if(rect.contains(((int)event.getX()), ((int)event.getY()))) {
                return true;
            }
            return super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tracks a press on the header. DOWN inside the header sets headerPressed. MOVE keeps
     * consuming events while the pointer stays inside. UP inside the header, after such a press,
     * fires the click. Every other event falls through to RecyclerView's own handling.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(this.clickListener == null) {
            return super.onTouchEvent(event);
        }

        PinnedHeaderDecoration pinnedHeaderDecoration = this.getPinnedHeaderDecoration();
        if(pinnedHeaderDecoration == null) {
            return super.onTouchEvent(event);
        }
        Rect rect = pinnedHeaderDecoration.getHeaderRect();
        int pinnedPosition = pinnedHeaderDecoration.getPinnedPosition();
        if(rect != null && pinnedPosition != -1) {
            int action = event.getAction();
            if(action != MotionEvent.ACTION_DOWN) {
                if(action != MotionEvent.ACTION_UP) {
                    if(action == MotionEvent.ACTION_MOVE) {
                        // MOVE events without a header press, for example during a normal scroll,
                        // go straight to RecyclerView.
                        if(headerPressed) {
                            if(!rect.contains(((int)event.getX()), ((int)event.getY()))) {
                                // Moved off the header: cancel the press and restart as a normal touch
                                MotionEvent ev1 = MotionEvent.obtain(event);
                                ev1.setAction(MotionEvent.ACTION_CANCEL);
                                super.dispatchTouchEvent(ev1);
                                ev1.recycle();
                                // The synthetic DOWN has the current coordinates, which lie
                                // outside the header, so this class's intercept lets it through
                                // and its DOWN branch clears headerPressed. RecyclerView then
                                // treats the rest of the gesture as an ordinary touch starting
                                // from here.
                                MotionEvent ev2 = MotionEvent.obtain(event);
                                ev2.setAction(MotionEvent.ACTION_DOWN);
                                boolean handled = super.dispatchTouchEvent(ev2);
                                ev2.recycle();
                                return handled;
                            }
                            // The pointer is still on the header, so the event is consumed and the
                            // list does not scroll.
                            return true;
                        }
                        return super.onTouchEvent(event);
                    }
                    if(action != MotionEvent.ACTION_CANCEL) {
                        return super.onTouchEvent(event);
                    }
                }
                // Reached for UP and CANCEL. A click fires only on UP, if the press began on the
                // header and the pointer is still inside it.
                float x = event.getX();
                float y = event.getY();
                if(action == MotionEvent.ACTION_CANCEL || !this.headerPressed || !rect.contains(((int)x), ((int)y))) {
                    this.headerPressed = false;
                }
                else {
                    this.clickListener.onHeaderClick(pinnedPosition);
                    this.headerPressed = false;
                    return true;
                }
            }
            else {
                // A new DOWN always clears any press left over from an earlier gesture before the
                // hit test runs.
                this.headerPressed = false;
                if(rect.contains(((int)event.getX()), ((int)event.getY()))) {
                    this.headerPressed = true;
                    return true;
                }
            }
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * headerPressed is true only between a DOWN inside the header and the UP, CANCEL or move-off
     * that ends it. While clickListener is null, both touch overrides defer entirely to
     * RecyclerView.
     */
    public boolean headerPressed;
    public OnPinnedHeaderClickListener clickListener;
    public interface OnPinnedHeaderClickListener {
        void onHeaderClick(int pos);
    }

    /**
     * Passing null turns header click handling off, and touches then behave exactly as in a plain
     * RecyclerView.
     */
    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener onPinnedHeaderClickListener) {
        this.clickListener = onPinnedHeaderClickListener;
    }
}
