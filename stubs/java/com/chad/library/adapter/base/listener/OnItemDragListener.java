/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, served only from JitPack): told when a row is picked up, moved and dropped (list positions). */
package com.chad.library.adapter.base.listener;

public interface OnItemDragListener {
    void onDragStart(int position);

    void onDragMoving();

    void onDragEnd(int position);
}
