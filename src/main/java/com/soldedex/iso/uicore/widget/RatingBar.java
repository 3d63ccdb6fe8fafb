package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.soldedex.iso.dbcore.R;


/**
 * A row of stars showing a score (whole or half stars); with clickEnabled a tap on a star sets
 * the score.
 */
public class RatingBar extends LinearLayout {

    public enum StepSize {
        Half, Full
    }

    private static final int STARS = 5;
    public boolean clickEnabled;
    public float starCount;
    public StepSize stepSize = StepSize.Half;
    public Drawable starFillDrawable;
    public Drawable starHalfDrawable;
    public Drawable starEmptyDrawable;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        starFillDrawable = ContextCompat.getDrawable(context, R.drawable.rating_star_fill);
        starHalfDrawable = ContextCompat.getDrawable(context, R.drawable.rating_star_half);
        starEmptyDrawable = ContextCompat.getDrawable(context, R.drawable.rating_star_empty);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            star.setImageDrawable(starEmptyDrawable);
            star.setOnClickListener(v -> onStarClick(star));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * A tap past the last filled star fills up to the tapped one; on the last filled star it
     * toggles between half and whole (Half steps only); before it, it sets the tapped count.
     */
    private void onStarClick(ImageView star) {
        if (!clickEnabled) return;
        int index = (int) starCount;
        // A whole star count points at the last filled star
        if (starCount - index == 0f) index--;
        int tapped = indexOfChild(star);
        if (tapped > index) {
            setStar(tapped + 1f);
        } else if (tapped == index) {
            if (stepSize != StepSize.Full) {
                Drawable.ConstantState current = star.getDrawable().getCurrent().getConstantState();
                setStar(current != null && current.equals(starHalfDrawable.getConstantState()) ? tapped + 1f : tapped + 0.5f);
            }
        } else {
            setStar(tapped + 1f);
        }
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /** Shows the score: whole stars filled, a remainder of a half or more as a half star (Half steps). */
    public void setStar(float count) {
        starCount = Math.max(0f, Math.min(count, STARS));
        int whole = (int) starCount;
        boolean half = stepSize == StepSize.Half && starCount - whole >= 0.5f;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (i < whole) {
                star.setImageDrawable(starFillDrawable);
            } else if (i == whole && half) {
                star.setImageDrawable(starHalfDrawable);
            } else {
                star.setImageDrawable(starEmptyDrawable);
            }
        }
    }
}
