/*
 * Draws a horizontal step bar: evenly spaced markers, each with a title above, a numbered dot or
 * star icon on the track, and a subtitle below. Progress on a 0 to max scale sets how far the
 * filled bar reaches and whether each marker counts as done, current or pending. onDraw recomputes
 * every marker's state and x positions on each pass and writes them back into the MarkerInfo
 * objects. setMarkerInfos, setMax and setProgress store their value and invalidate to trigger that
 * pass.
 */
package io.solvotec.application.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ActivityStack;
import app.util.AppUtils;

import io.solvotec.application.R;

import java.util.ArrayList;
import java.util.List;

public class ClockInSlideStepView extends View {

    /**
     * Upper end of the progress scale; setMax accepts only values above 0, which keeps the
     * divisions by max in drawing from hitting zero through that setter.
     */
    public int max = 60;
    /**
     * Position on the 0 to max scale, held inside that range by setProgress.
     */
    public double progress = 0;
    public int verticalPadding;
    public int iconHeight;
    public int iconWidth;
    public int dotRadius = 0;
    /**
     * Reused on every draw to hold the filled part of the bar.
     */
    public RectF progressRect = new RectF(0,0,0,0);
    public int inactiveColor;
    public int activeColor;
    public int trackColor;
    public int progressColor;
    public int textSize;
    public Paint labelPaint;
    public Paint activeLabelPaint;
    public float textHeight;
    /**
     * onDraw writes state and x positions back into these objects.
     */
    public List<MarkerInfo> markerInfos = new ArrayList<>();
    public Paint fillPaint;
    public int strokeWidth;
    public Paint progressPaint;
    public Paint trackPaint;
    public Paint numberPaint;
    /**
     * Field initializers run before the constructor body, so the icon is already decoded when its
     * width and height are read there.
     */
    public Bitmap stepIcon = BitmapFactory.decodeResource(getResources(), R.drawable.icon_signin_star);


    public ClockInSlideStepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        verticalPadding = ActivityStack.dp2px(context, 8);
        iconHeight = stepIcon.getHeight();
        iconWidth = stepIcon.getWidth();
        dotRadius = ActivityStack.dp2px(context, 8);

        inactiveColor = Color.parseColor("#9A9A9A");
        activeColor = Color.parseColor("#1C948D");
        trackColor = Color.parseColor("#D3EFED");
        progressColor = Color.parseColor("#00CBBE");

        textSize = AppUtils.INSTANCE.spToPx(context, 10);
        labelPaint = new Paint();
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(inactiveColor);
        labelPaint.setAntiAlias(true);

        activeLabelPaint = new Paint();
        activeLabelPaint.setTextSize(textSize);
        activeLabelPaint.setColor(activeColor);
        activeLabelPaint.setAntiAlias(true);

        // Full line height of the label font, used by onMeasure for two text rows and by onDraw
        // for the title baseline.
        textHeight = labelPaint.descent() - labelPaint.ascent();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokeWidth = AppUtils.INSTANCE.spToPx(context, 2);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);

        numberPaint = new Paint();
        numberPaint.setTextSize(AppUtils.INSTANCE.spToPx(context, 12));
        numberPaint.setColor(Color.parseColor("#1C948D"));
        numberPaint.setAntiAlias(true);
    }

    /**
     * Averages the subtitle widths and treats every marker slot as that wide, e.g. subtitles of 40
     * and 60 px give 50 px slots; an empty list divides 0 by 0 and yields NaN.
     */
    private float getContentWidth(){
        float contentWith = 0;
        for(int i = 0; i < markerInfos.size(); i++){
            contentWith += activeLabelPaint.measureText(markerInfos.get(i).subtitle);
        }
        return contentWith / markerInfos.size();
    }

    /**
     * Free inner width after all slots, split among size minus 1 gaps, e.g. inner width 300 with 3
     * slots of 50 leaves 150, so each gap is 75.
     */
    private float getSpaceWidth(){
        return (getWidth() - getPaddingRight() - getPaddingLeft() - getContentWidth() * markerInfos.size()) / (markerInfos.size() - 1);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // 如果指定高度值，直接返回高度，否则计算高度
        int height = heightSpecMode == MeasureSpec.EXACTLY
                ? heightSpecSize : verticalPadding * 2 + iconHeight + (int) (textHeight * 2);
        // Width always follows the parent's spec size, whatever the spec mode.
        setMeasuredDimension(widthSpecSize, height);
    }

    /**
     * 画文字、图标、进度条
     * @param canvas    画布
     */
    @Override
    public void onDraw(Canvas canvas) {

        // The bar starts at the center of the first slot, half a slot in from the left padding.
        progressRect.left = getPaddingLeft() + getContentWidth() / 2;
        progressRect.top = getHeight() / 2f - strokeWidth / 2f + getPaddingTop();
        // The right edge scales progress over max across the width minus half a slot, e.g. width
        // 360, no padding, slots of 40 and progress 30 of 60 give 340 / 60 * 30 = 170.
        progressRect.right = (getWidth() - getPaddingRight() - getPaddingLeft() - getContentWidth() / 2) / (1.0f * getMax()) * (float) getProgress() + getPaddingLeft();
        progressRect.bottom = getHeight() / 2f + strokeWidth / 2f - getPaddingBottom();

        // A fill narrower than half a slot collapses to zero width, so no stub shows before the
        // first marker.
        if(progressRect.width() < getContentWidth() / 2){
            progressRect.right = progressRect.left;
        }

        // progressToX(i) puts marker i on the same scale, so marker i is done when progress > i,
        // current when equal and pending otherwise, e.g. progress 2 marks markers 0 and 1 done, 2
        // current and 3 pending.
        float progressX = progressToX(progress);
        for(int i = 0; i < markerInfos.size(); i++){
            // Slot center: left padding plus i gaps and i slot widths plus half a slot.
            float centex = getPaddingLeft() + getSpaceWidth() * i + getContentWidth() * i + getContentWidth() / 2;
            float dotx = progressToX(i);
            MarkerInfo markerInfo = markerInfos.get(i);
            if(progressX > dotx){
                markerInfo.state = 1;
            } else if(progressX == dotx){
                markerInfo.state = 0;
            }else {
                markerInfo.state = -1;
            }
            markerInfo.titleX = centex - labelPaint.measureText(markerInfo.title)/2;
            markerInfo.subtitleX = centex - activeLabelPaint.measureText(markerInfo.subtitle)/2;
            markerInfo.numberX = centex - numberPaint.measureText(String.valueOf(i + 1))/2;
            // The bitmap is drawn from its left edge, so the current marker shifts left by half
            // the icon width; dots are drawn around their center.
            if(markerInfo.state == 0){
                markerInfo.centerX = centex - iconWidth / 2;
            } else {
                markerInfo.centerX = centex;
            }
        }

        float titleY = (float) getPaddingTop() + textHeight;
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        // Places the subtitle baseline above the bottom by the font's bottom extent, so descenders
        // stay inside the view.
        int subTitleY = getHeight() - (int) fontMetrics.bottom;

        // The track runs from the bar start to the center of the last slot and is drawn first, so
        // the fill covers it.
        canvas.drawLine(progressRect.left, progressRect.top, getWidth()-getPaddingRight() - getContentWidth() / 2,progressRect.bottom, trackPaint);
        canvas.drawRoundRect(progressRect, ActivityStack.dp2px(getContext(),6), ActivityStack.dp2px(getContext(),6), progressPaint);
        for(int i=0;i<markerInfos.size();i++){
            // Overrides the gray set in the constructor on every pass, so all titles draw in this
            // color.
            labelPaint.setColor(Color.parseColor("#FDC72F"));
            canvas.drawText(markerInfos.get(i).title, markerInfos.get(i).titleX, titleY, labelPaint);
            if(markerInfos.get(i).state == 0){
                // This branch sets no color, so the number keeps whatever the previous marker left
                // in numberPaint, e.g. white after a done marker.
                canvas.drawText(String.valueOf(i + 1),markerInfos.get(i).numberX , progressRect.centerY() + (numberPaint.descent() - numberPaint.ascent()) / 4 , numberPaint);
                canvas.drawBitmap(stepIcon, markerInfos.get(i).centerX, progressRect.centerY() - iconHeight / 2f - ActivityStack.dp2px(getContext(),6), null);
            } else if(markerInfos.get(i).state == 1){
                canvas.drawCircle(markerInfos.get(i).centerX, progressRect.centerY(), dotRadius, progressPaint);
                numberPaint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawText(String.valueOf(i + 1),markerInfos.get(i).numberX, progressRect.centerY() + (numberPaint.descent() - numberPaint.ascent()) / 4, numberPaint);
            } else{
                canvas.drawCircle(markerInfos.get(i).centerX , progressRect.centerY(), dotRadius, trackPaint);
                numberPaint.setColor(Color.parseColor("#1C948D"));
                canvas.drawText(String.valueOf(i + 1),markerInfos.get(i).numberX, progressRect.centerY() + (numberPaint.descent() - numberPaint.ascent()) / 4, numberPaint);
            }
            canvas.drawText(markerInfos.get(i).subtitle, markerInfos.get(i).subtitleX, subTitleY, activeLabelPaint);
        }
    }

    /**
     * Keeps the caller's list itself, so the caller sees the state and positions onDraw writes
     * into it.
     */
    public void setMarkerInfos(List<MarkerInfo> markerInfos) {
        this.markerInfos = markerInfos;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * Zero or negative values are ignored and the old max stays.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public double getProgress() {
        return progress;
    }

    /**
     * Maps onto the full inner width, unlike the bar's right edge, which also subtracts half a
     * slot; e.g. inner width 300 and max 60 put progress 30 at 150.
     */
    public final float progressToX (double progress) {
        return (getWidth() - getPaddingRight() - getPaddingLeft()) / (1.0f * getMax()) * (float) progress;
    }

    public void setProgress(double progress) {
        // Values outside 0 to max are ignored; lowering max later does not clamp the stored
        // progress.
        if (progress <= getMax() && progress >= 0) {
            this.progress = progress;
            invalidate();
        }
    }

    /**
     * Only title and subtitle are inputs; the other fields are written by onDraw on each pass.
     */
    public static final class MarkerInfo {
        public String title;
        public String subtitle;
        public float centerX;
        /**
         * 0 当前的点
         * 1 已完成的点
         * -1 未完成的点
         */
        public int state;
        public float titleX;
        public float subtitleX;
        public float numberX;

        public MarkerInfo(String title, String subTitle) {
            this.title = title;
            this.subtitle = subTitle;
        }

        public MarkerInfo() {
        }
    }

}
