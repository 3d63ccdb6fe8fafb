package com.soldedex.iso.uicore.widget.chart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.RectF;

/**
 * The points a {@link SparkView} draws: x (the index unless overridden) and y of each item, and the
 * bounds the line is scaled into. notifyDataSetChanged() redraws the views that show it.
 */
public abstract class SparkAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object getItem(int index);

    public abstract float getY(int index);

    public float getX(int index) {
        return index;
    }

    /** The smallest box holding every point (left/right: x, top/bottom: the lowest/highest y). */
    public RectF getDataBounds() {
        int count = getCount();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            minX = Math.min(minX, getX(i));
            maxX = Math.max(maxX, getX(i));
            minY = Math.min(minY, getY(i));
            maxY = Math.max(maxY, getY(i));
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
