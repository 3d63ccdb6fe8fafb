package roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.soldedex.iso.dbcore.R;

/**
 * Draws the background of the round widgets (RoundTextView, RoundLinearLayout, ...): a fill colour,
 * a stroke and rounded corners (a pill when isCircle), read from the view's rv_* attributes and
 * changed later through the setters.
 */
public class ButtonDelegate {
    private final View view;
    private final GradientDrawable drawable = new GradientDrawable();
    public boolean isCircle;
    public boolean isSquare;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private float cornerRadius;

    public ButtonDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonDelegate);
        backgroundColor = a.getColor(R.styleable.ButtonDelegate_rv_backgroundColor, 0);
        strokeColor = a.getColor(R.styleable.ButtonDelegate_rv_strokeColor, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.ButtonDelegate_rv_strokeWidth, 0);
        cornerRadius = a.getDimension(R.styleable.ButtonDelegate_rv_cornerRadius, 0);
        isCircle = a.getBoolean(R.styleable.ButtonDelegate_rv_isCircle, false);
        isSquare = a.getBoolean(R.styleable.ButtonDelegate_rv_isSquare, false);
        a.recycle();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        applyCorners();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        applyCorners();
    }

    /** Rounds the corners by radius (half the height makes a pill) and redraws. */
    public void setCircleRadius(int radius) {
        draw(radius);
    }

    /** Redraws with the corner radius of the attributes (or a pill when isCircle). */
    public void applyCorners() {
        draw(isCircle && view.getHeight() > 0 ? view.getHeight() / 2f : cornerRadius);
    }

    private void draw(float radius) {
        drawable.setColor(backgroundColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        if (view.getBackground() != drawable) {
            view.setBackground(drawable);
        } else {
            view.invalidate();
        }
    }
}
