/*
 * Draws a horizontal dotted line through the vertical middle of the view in appMainColor, using a
 * stroke paint set up once in the constructor. Each draw rebuilds a reused path from the current
 * width and height.
 */
package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.soldedex.iso.dbcore.R;

/**
 * 虚线
 **/
public class DashLineView extends View {

    public Paint paint;
    public Path path;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.appMainColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);

        PathEffect effects = new DashPathEffect(new float[]{15, 5}, 0);
        paint.setPathEffect(effects);

        Path path = new Path();
        path.addCircle(0, 0, 3, Path.Direction.CW);
        // A circle of radius 3 is stamped every 15 px along the path. Because this effect is set
        // last, it is the one the paint draws with.
        PathEffect pathEffect = new PathDashPathEffect(path, 15, 0,
                PathDashPathEffect.Style.ROTATE);
        paint.setPathEffect(pathEffect);

        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The y value is recomputed on every draw so that the line follows resizes, and the field
        // path is reset rather than allocated again inside onDraw.
        int y = getHeight() / 2;
        path.reset();
        path.moveTo(0, y);
        path.lineTo(getWidth(), y);
        canvas.drawPath(path, paint);
    }
}
