/* Stand-in for AndroidSwipeLayout (com.daimajia.swipe, served only from JCenter): a FrameLayout that keeps
   the drag (menu) views per edge and an open/closed state; opening shows the menu of an edge, closing hides it.
   No touch-drag gesture. */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Top, Right, Bottom }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private final Map<DragEdge, Boolean> enabled = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<>();
    private DragEdge openEdge;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        if (child != null && openEdge != edge) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftSwipeEnabled(boolean enable) {
        enabled.put(DragEdge.Left, enable);
    }

    public void setRightSwipeEnabled(boolean enable) {
        enabled.put(DragEdge.Right, enable);
    }

    public boolean isSwipeEnabled(DragEdge edge) {
        Boolean value = enabled.get(edge);
        return value == null || value;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void open(DragEdge edge) {
        View view = dragViews.get(edge);
        if (view == null || !isSwipeEnabled(edge)) {
            return;
        }
        close();
        view.setVisibility(View.VISIBLE);
        openEdge = edge;
        for (SwipeListener listener : listeners) {
            listener.onOpen(this);
        }
    }

    public void close() {
        if (openEdge == null) {
            return;
        }
        View view = dragViews.get(openEdge);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        openEdge = null;
        for (SwipeListener listener : listeners) {
            listener.onClose(this);
        }
    }

    public Status getOpenStatus() {
        return openEdge == null ? Status.Close : Status.Open;
    }
}
