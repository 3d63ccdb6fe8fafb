/*
 * Draws a vertical timeline in a 20dp left gap beside each RecyclerView item: a 1dp line segment
 * next to each child and a dot 24dp below its top. Segments are stretched by the items' margins so
 * that neighbouring segments meet. lineOffset, 4dp, is both the dot radius and twice the distance
 * the line sits left of the item.
 */
package app.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ActivityStack;

public final class TimelineDecoration extends RecyclerView.ItemDecoration {

	public final int lineOffset;
	public final Paint linePaint;

	public TimelineDecoration(Context context) {
		lineOffset = ActivityStack.dpToPx(context, 4.0F);
		linePaint = new Paint();
		linePaint.setStrokeWidth(ActivityStack.dpToPx(context, 1.0F));
		linePaint.setColor(Color.parseColor("#D9EAE9"));
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Each item gets only a 20dp left inset; this rect replaces whatever super set.
		outRect.set(new Rect(ActivityStack.dpToPx(view.getContext(), 20.0F), 0, 0, 0));

	}

	@Override
	public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDraw(canvas, parent, state);
		int childCount = parent.getChildCount();
		for (int itemIndex = 0; itemIndex < childCount; itemIndex++) {
			View itemView = parent.getChildAt(itemIndex);
			int left = itemView.getLeft();
			int top = itemView.getTop();
			int bottom = itemView.getBottom();
			int right = itemView.getRight();

			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();

			int marginBottom = lp.bottomMargin;
			int marginTop = lp.topMargin;

			// The line sits half of lineOffset left of the item, so an item left of 60px with
			// lineOffset 8px gives x = 56.
			int dotLeft = left - lineOffset / 2;
			// A single item spans just its own height, the first item extends down by its bottom
			// margin, and the last extends up by its top margin. Middle items cover both margins
			// with two strokes.
			if (childCount == 1) { //only one item
				canvas.drawLine(dotLeft, top, dotLeft, bottom, linePaint);
			} else if (itemIndex == 0) { //first item
				canvas.drawLine(dotLeft, top, dotLeft, bottom + marginBottom, linePaint);
			} else if (itemIndex == childCount - 1){//last item
				canvas.drawLine(dotLeft, top - marginTop, dotLeft, bottom, linePaint);
			} else {
				canvas.drawLine(dotLeft, top - marginTop, dotLeft, bottom, linePaint);
				canvas.drawLine(dotLeft, top, dotLeft, bottom + marginBottom, linePaint);
			}

			int dotCenterY = ActivityStack.dpToPx(parent.getContext(), 24.0F) + top;

			// The dot uses the line paint with its default fill style, so it is drawn as a solid
			// circle of radius lineOffset.
			canvas.drawCircle(dotLeft, dotCenterY, lineOffset, linePaint);
		}

	}

}
