/*
 * Draws grouped section headers for a RecyclerView whose adapter is a NewsAdapter, plus a sticky
 * header for the group of the first visible item. getItemOffsets reserves headerHeight above each
 * item that starts a group, and onDraw paints the header band and group name into that gap.
 * onDrawOver then paints a header pinned at the top, which is pushed upward as the next group's
 * header arrives. Other adapters get no offsets and no drawing.
 */
package app.decor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityStack;

import io.solvotec.application.R;

public final class HeaderItemDecoration extends RecyclerView.ItemDecoration {

	public final int headerHeight;
	public final int textLeft;
	public final Rect textBounds;
	public final Paint textPaint;
	public final Paint headerPaint;

	/**
	 * Sizes are converted from dp once: a 15dp text inset and a 28dp header height. Both paints
	 * are reused for every frame.
	 */
	public HeaderItemDecoration(Context con) {
		textLeft = ActivityStack.dpToPx(con, 15.0F);
		final Resources resources = con.getResources();
		headerHeight = ActivityStack.dpToPx(con, 28.0F);
		textBounds = new Rect();
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.sp_12));
		textPaint.setColor(Color.parseColor("#999999"));
		headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		headerPaint.setColor(Color.parseColor("#F3F6F6"));
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getAdapter() instanceof NewsAdapter) {
			NewsAdapter adapter = (NewsAdapter) parent.getAdapter();
			int pos = parent.getChildLayoutPosition(view);

			// Only the first item of each group gets a gap above it, so a header appears once per
			// group.
			if (adapter.isGroupStart(pos)) {
				outRect.top = headerHeight;
			} else {
				outRect.top = 0;
			}
		}

	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (parent.getAdapter() instanceof NewsAdapter) {
			NewsAdapter adapter = (NewsAdapter) parent.getAdapter();
			final int childCount = parent.getChildCount();
			for (int index = 0; index < childCount; index++) {
				View child = parent.getChildAt(index);
				int pos = parent.getChildLayoutPosition(child);
				boolean isStart = adapter.isGroupStart(pos);
				final int left = parent.getPaddingLeft();
				final int right = parent.getWidth() - parent.getPaddingRight();
				if (isStart) {
					c.drawRect(left, child.getTop() - headerHeight, right, child.getTop(), headerPaint);
					textPaint.getTextBounds(adapter.groupNameAt(pos), 0, adapter.groupNameAt(pos).length(), textBounds);
					// The baseline is the header's middle plus half the text height, which centres
					// the text. For example, child top 100, header 28 and text 10 high give 72 +
					// 14 + 5 = 91.
					c.drawText(adapter.groupNameAt(pos), left + textLeft, child.getTop() - headerHeight + headerHeight / 2 + textBounds.height() / 2, textPaint);
				}
			}
		}
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		if (parent.getAdapter() instanceof NewsAdapter) {
			NewsAdapter adapter = (NewsAdapter) parent.getAdapter();
			if (adapter.getItemCount() == 0) {
				return;
			}
			final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
			if (layoutManager == null) {
				return;
			}
			// The cast requires a LinearLayoutManager. The pinned header always names the group of
			// the first visible item.
			int pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
			final RecyclerView.ViewHolder vh = parent.findViewHolderForAdapterPosition(pos);
			if (vh == null) {
				return;
			}
			final View firstView = vh.itemView;

			// When the following item starts a new group, the pinned header is squeezed so it
			// scrolls away with the first view.
			boolean isGroupStart = pos + 1 < adapter.getItemCount() && adapter.isGroupStart(pos + 1);
			int paddingTop = parent.getPaddingTop();
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();
			if (isGroupStart) {
				// bottom is how much of the header still fits above the first view's bottom edge.
				// With header 28 and view bottom 10, bottom is 10 and the text is lifted by 28 -
				// 10 = 18.
				int bottom = Math.min(headerHeight, firstView.getBottom());
				c.drawRect(left, paddingTop - headerHeight + firstView.getTop(), right, paddingTop + bottom, headerPaint);
				textPaint.getTextBounds(adapter.groupNameAt(pos), 0, adapter.groupNameAt(pos).length(), textBounds);
				c.drawText(adapter.groupNameAt(pos), left + textLeft, paddingTop + headerHeight / 2 + textBounds.height() / 2 - (headerHeight - bottom), textPaint);
			} else {
				// With no group change next, a full-height header sits at the top padding. Since
				// onDrawOver paints after the items, it covers whatever scrolls beneath it.
				c.drawRect(left, paddingTop, right, paddingTop + headerHeight, headerPaint);
				textPaint.getTextBounds(adapter.groupNameAt(pos), 0, adapter.groupNameAt(pos).length(), textBounds);
				c.drawText(adapter.groupNameAt(pos), left + textLeft, paddingTop + headerHeight / 2 + textBounds.height() / 2, textPaint);
			}
		}
	}
}
