package com.soldedex.iso.uicore.widget.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A line chart of the points of a {@link SparkAdapter}, scaled into the view. Touching it scrubs:
 * the point nearest the finger is marked (with the scrub bitmap, and the tips view drawn above it)
 * and reported to the scrub listener.
 */
public class SparkView extends View {

    /** Told which item the finger is on, and when scrubbing starts (1) and ends (0). */
    public interface OnScrubListener {
        void onScrubbed(Object value);

        default void onScrubStateChanged(int state) {
        }
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private SparkAdapter adapter;
    private OnScrubListener scrubListener;
    private ViewBinding scrubTipsView;
    private Bitmap scrubPointBitmap;
    private int scrubIndex = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public SparkView(Context context) {
        this(context, null);
    }

    public SparkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.parseColor("#3A7BF6"));
    }

    public SparkAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SparkAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        invalidate();
    }

    public void setScrubListener(OnScrubListener listener) {
        this.scrubListener = listener;
    }

    /** The view drawn above the scrubbed point (its content is filled by the scrub listener). */
    public void setScrubTipsView(ViewBinding tips) {
        this.scrubTipsView = tips;
    }

    public void setScrubPointBitmap(Bitmap bitmap) {
        this.scrubPointBitmap = bitmap;
    }

    private float px(RectF bounds, float x) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (bounds.width() == 0 ? 0 : (x - bounds.left) / bounds.width() * w);
    }

    private float py(RectF bounds, float y) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (bounds.height() == 0 ? h / 2 : (bounds.bottom - y) / bounds.height() * h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        RectF bounds = adapter.getDataBounds();
        path.reset();
        for (int i = 0; i < adapter.getCount(); i++) {
            float x = px(bounds, adapter.getX(i));
            float y = py(bounds, adapter.getY(i));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
        if (scrubIndex >= 0 && scrubIndex < adapter.getCount()) {
            float x = px(bounds, adapter.getX(scrubIndex));
            float y = py(bounds, adapter.getY(scrubIndex));
            canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), linePaint);
            if (scrubPointBitmap != null) {
                canvas.drawBitmap(scrubPointBitmap, x - scrubPointBitmap.getWidth() / 2f, y - scrubPointBitmap.getHeight() / 2f, null);
            }
            if (scrubTipsView != null) {
                View tips = scrubTipsView.getRoot();
                tips.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tips.layout(0, 0, tips.getMeasuredWidth(), tips.getMeasuredHeight());
                canvas.save();
                canvas.translate(Math.max(0, Math.min(x - tips.getMeasuredWidth() / 2f, getWidth() - tips.getMeasuredWidth())), 0);
                tips.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (scrubListener != null) {
                    scrubListener.onScrubStateChanged(1);
                }
                // fall through: the first touch already scrubs
            case MotionEvent.ACTION_MOVE:
                RectF bounds = adapter.getDataBounds();
                int nearest = 0;
                float best = Float.MAX_VALUE;
                for (int i = 0; i < adapter.getCount(); i++) {
                    float d = Math.abs(px(bounds, adapter.getX(i)) - event.getX());
                    if (d < best) {
                        best = d;
                        nearest = i;
                    }
                }
                if (nearest != scrubIndex) {
                    scrubIndex = nearest;
                    if (scrubListener != null) {
                        scrubListener.onScrubbed(adapter.getItem(nearest));
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrubIndex = -1;
                if (scrubListener != null) {
                    scrubListener.onScrubStateChanged(0);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
