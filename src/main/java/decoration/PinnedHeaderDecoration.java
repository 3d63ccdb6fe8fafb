package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the section at the top of a PinnedHeaderRecyclerView drawn over the list,
 * pushed up by the next header. The adapter says which positions are headers
 * (PinnedHeaderAdapter); getHeaderRect and getPinnedPosition tell the list where the pinned
 * header is, so it can take clicks on it.
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    /** Implemented by an adapter whose list has pinned headers. */
    public interface PinnedHeaderAdapter {
        boolean isPinnedPosition(int position);
    }

    private Rect headerRect;
    private int pinnedPosition = -1;
    private RecyclerView.ViewHolder headerHolder;
    private int headerViewType = -1;

    public Rect getHeaderRect() {
        return headerRect;
    }

    public int getPinnedPosition() {
        return pinnedPosition;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        headerRect = null;
        pinnedPosition = -1;
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int position = first;
        while (position >= 0 && !pinned.isPinnedPosition(position)) {
            position--;
        }
        if (position < 0) {
            return;
        }
        View header = headerView(parent, adapter, position);
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && pinned.isPinnedPosition(childPosition)) {
                offset = Math.min(0, child.getTop() - header.getHeight());
                break;
            }
        }
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restoreToCount(save);
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        headerRect = new Rect(left, top, left + header.getWidth(), top + header.getHeight());
        pinnedPosition = position;
    }

    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        if (headerHolder == null || viewType != headerViewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
            headerViewType = viewType;
        }
        adapter.bindViewHolder(headerHolder, position);
        View view = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }
}
