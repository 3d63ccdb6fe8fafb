/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, served only from JitPack): SimpleClickListener, an
 * OnItemTouchListener that reports taps on a row (onItemClick) or on a child registered with addOnClickListener
 * (onItemChildClick), and long presses the same way. */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return dispatch(e, false);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }

        /** Finds the row under the touch, then a registered child of it under the touch. */
        private boolean dispatch(MotionEvent e, boolean longPress) {
            View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return false;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return false;
            BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
            if (holder instanceof BaseViewHolder) {
                for (int id : ((BaseViewHolder) holder).getChildClickViewIds()) {
                    View child = row.findViewById(id);
                    if (child != null && child.isShown() && contains(child, e)) {
                        if (longPress) onItemChildLongClick(adapter, child, position);
                        else onItemChildClick(adapter, child, position);
                        return true;
                    }
                }
            }
            if (longPress) onItemLongClick(adapter, row, position);
            else onItemClick(adapter, row, position);
            return true;
        }

        private boolean contains(View child, MotionEvent e) {
            Rect rect = new Rect();
            child.getGlobalVisibleRect(rect);
            return rect.contains((int) e.getRawX(), (int) e.getRawY());
        }
    }
}
