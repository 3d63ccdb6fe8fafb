/*
 * An ImageView that paints its drawable through a BitmapShader clipped to a circle, a rounded
 * rectangle or an oval, then strokes a border of borderWidth along the same outline. shapeType
 * picks the shape: 0 is a circle, 1 is a rounded rectangle and any other value is an oval.
 * onMeasure makes a circle view square and sets its radius, and onSizeChanged sets the bounds for
 * the other two shapes. onDraw rebuilds the shader each time it runs and scales it so the image
 * covers the shape centred.
 */
package com.soldedex.iso.uicore.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.soldedex.iso.dbcore.R;

public class RoundImgView extends AppCompatImageView {
    public RoundImgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int borderColor;
    public float borderWidth;
    public float cornerRadius;
    public float topLeftRadius;
    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    /**
     * 0 draws a circle, 1 a rounded rectangle, and any other value, including the default 2, an
     * oval.
     */
    public int shapeType;

    public Paint fillPaint;
    public Paint borderPaint;

    public RoundImgView(Context context, AttributeSet set, int defStyle) {
        super(context, set, 0);
        TypedArray attributes = context.obtainStyledAttributes(set, R.styleable.RoundImgView, 0, 0);
        shapeType = attributes.getInt(7, 2);        // shape type, default is oval
        borderColor = attributes.getColor(0, Color.WHITE);  // border color, default is white
        borderWidth = attributes.getDimension(1, 0);    // border width, default is 0
        // The 10dp fallback is converted to pixels with the display density. It is used only when
        // all four per-corner radii are zero.
        cornerRadius = attributes.getDimension(2, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics()));    // corner radius, default is 10dp
        topLeftRadius = attributes.getDimension(4, 0);  // top-left corner radius, default is 0
        bottomLeftRadius = attributes.getDimension(3, 0);   // bottom-left corner radius, default is 0
        topRightRadius = attributes.getDimension(6, 0); // top-right corner radius, default is 0
        bottomRightRadius = attributes.getDimension(5, 0);  // bottom-right corner radius, default is 0
        attributes.recycle();

        path = new Path();
        matrix = new Matrix();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public BitmapShader shader;
    public Path path;
    public int viewSize;
    public Matrix matrix;
    public RectF bounds;
    public float radius;



    /**
     * Only the circle shape overrides the measured size. It uses the smaller of the two spec sizes
     * for both sides, so the circle fits.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (shapeType == 0) {
            viewSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            // The radius is pulled in by half the stroke so the centred border stays inside the
            // view. For example, viewSize 100 and borderWidth 4 give 50 - 2 = 48.
            radius = viewSize / 2 - borderWidth / 2;
            setMeasuredDimension(viewSize, viewSize);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == 1 || shapeType == 2) {
            // Inset by half the border on each side for the same reason. Shapes 1 and 2 need this
            // before their first draw, while the circle uses viewSize instead.
            bounds = new RectF(borderWidth / 2, borderWidth / 2, w - borderWidth / 2, h - borderWidth / 2);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // draw border
        borderPaint.setColor(borderColor);
        // Border paint is set up even when no drawable is present, and in that case nothing is
        // drawn.
        borderPaint.setStrokeWidth(borderWidth);



        if (getDrawable() == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap;
            // Other drawable types are rendered into a new ARGB_8888 bitmap so that they can feed
            // a BitmapShader.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables without an intrinsic size, such as colour drawables, take the view
                // size, at least 1px, because createBitmap rejects zero dimensions.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas drawCanvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(drawCanvas);
            }

            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            if (shapeType == 0) {
                // Scales the shorter bitmap side to viewSize and centres the overflow. For
                // example, a 200x100 bitmap in a 100px view gives scale 1, dx 50 and dy 0, so 50px
                // is cropped from each side.
                int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                scale = viewSize * 1.0f / bSize;
                float dx = (bitmap.getWidth() * scale - viewSize) / 2;
                float dy = (bitmap.getHeight() * scale - viewSize) / 2;
                matrix.setTranslate(-dx, -dy);
            } else if (shapeType == 1 || shapeType == 2) {
                // Uses the larger of the two ratios so the image covers the view on both axes, and
                // shifts it to centre the excess. A bitmap that already matches the view size is
                // left unscaled.
                if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                    float sx = getWidth() * 1.0f / bitmap.getWidth();
                    float sy = getHeight() * 1.0f / bitmap.getHeight();
                    scale = Math.max(sx, sy);
                    float dx = (bitmap.getWidth() * scale - getWidth()) / 2;
                    float dy = (bitmap.getHeight() * scale - getHeight()) / 2;
                    matrix.setTranslate(-dx, -dy);
                }
            }
            // preScale puts the scale before the translation, so bitmap pixels are scaled first
            // and then shifted by -dx, -dy in view space.
            matrix.preScale(scale, scale);
            shader.setLocalMatrix(matrix);
            shader.setLocalMatrix(matrix);
            fillPaint.setShader(shader);
        }

        if (shapeType == 1) {
            path.reset();
            // Any nonzero per-corner radius switches to per-corner mode, in which corners left at
            // 0 stay square. The radii array lists x/y pairs clockwise from top-left.
            if (topLeftRadius != 0.0f || bottomLeftRadius != 0.0f || topRightRadius != 0.0f || bottomRightRadius != 0.0f) {
                path.addRoundRect(bounds, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
            } else {
                path.addRoundRect(bounds, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            }
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, borderPaint);

        } else if (shapeType == 0) {
            // The centre sits at radius + borderWidth/2, which is half of viewSize, so the circle
            // and its border are centred in the square view.
            canvas.drawCircle(radius+borderWidth / 2, radius +borderWidth / 2, radius, fillPaint);
            canvas.drawCircle(radius+borderWidth / 2, radius +borderWidth / 2, radius, borderPaint);
        } else {
            canvas.drawOval(bounds, fillPaint);
            canvas.drawOval(bounds, borderPaint);
        }
    }
}
