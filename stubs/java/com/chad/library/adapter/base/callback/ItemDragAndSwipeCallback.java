/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, served only from JitPack): the ItemTouchHelper callback that lets the rows of a BaseQuickAdapter be dragged to a new place once enableDragItem gave the adapter this callback's helper (no swipe). */
package com.chad.library.adapter.base.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseQuickAdapter<?, ?> adapter;

    public ItemDragAndSwipeCallback(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /** As in the library, a long press is taken only by the helper the adapter was last given (enableDragItem), not by an earlier helper still attached. */
    @Override
    public boolean isLongPressDragEnabled() {
        return adapter != null && adapter.itemTouchHelper != null && callbackOf(adapter.itemTouchHelper) == this;
    }

    /** The callback a helper was made with (ItemTouchHelper keeps it in its package-private mCallback). */
    private static Object callbackOf(ItemTouchHelper helper) {
        try {
            java.lang.reflect.Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
            field.setAccessible(true);
            return field.get(helper);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        return adapter != null && source.getItemViewType() == target.getItemViewType()
                && adapter.onItemDragMoving(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && adapter != null) {
            adapter.onItemDragStart(viewHolder.getAdapterPosition());
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (adapter != null) adapter.onItemDragEnd(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
