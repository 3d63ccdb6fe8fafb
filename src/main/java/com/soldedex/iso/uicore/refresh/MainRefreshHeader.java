/*
 * A pull-down header for SmartRefreshLayout that plays a frame animation from an image in its
 * inflated layout. While the user drags, onMoving turns the pull percent into a frame index, which
 * scrubs the animation by hand. onStateChanged stores the new state in the shared state field,
 * which onMoving reads to stop scrubbing once a refresh is under way, and it also starts or stops
 * playback. onFinish stops any running playback when the refresh ends. The image must be an
 * animation-list drawable, because the constructor casts it to AnimationDrawable.
 */
package com.soldedex.iso.uicore.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.soldedex.iso.dbcore.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MainRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * The field starts at PullDownToRefresh so that onMoving scrubs frames even before the first
     * state change arrives.
     */
    public RefreshState state = RefreshState.PullDownToRefresh;
    public AnimationDrawable animationDrawable;

    public MainRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        View view = View.inflate(context, R.layout.refresh_header, this);
        AppCompatImageView imageView = view.findViewById(R.id.header_image);
        // 给imageView赋一个图片就可以看到效果了
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainRefreshHeader);
        int resId = typedArray.getResourceId(R.styleable.MainRefreshHeader_refreshImage, R.drawable.de_ic_refresh);
        typedArray.recycle();
        imageView.setImageResource(resId);
        // This throws ClassCastException if the refreshImage attribute, or the default
        // de_ic_refresh, is not an AnimationDrawable.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        this.state = newState;
        // 按 RefreshState 序号切换动画
        switch (newState.ordinal()) {
            case 1:
            case 14:
                animationDrawable.stop();
                animationDrawable.selectDrawable(animationDrawable.getNumberOfFrames() - 1);//先停掉但要保留显示状态就是说不能显示第一个
                break;
            case 5:
                animationDrawable.start();
                break;

        }
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//平移
    }

    @Override
    public final void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public final void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public final int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The null check and the isRunning check make this a no-op when playback was never started
        // or was already stopped by onStateChanged.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        // Returning 0 asks the layout for no extra delay before it closes the header.
        return 0;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // In the refreshing, released and finished states the running animation or its held last
        // frame must not be overwritten, and an over-pull beyond 100% leaves the last chosen frame
        // in place.
        if (state != RefreshState.Refreshing
                && state != RefreshState.RefreshReleased
                && state != RefreshState.RefreshFinish
                && percent <= 1) {
            // With 10 frames, percent 0.45 gives (int) 4.5 = 4, and percent 1.0 gives 10, which is
            // clamped to the last index, 9.
            int index = Math.min((int) (percent * animationDrawable.getNumberOfFrames()),
                    animationDrawable.getNumberOfFrames() - 1);
            animationDrawable.selectDrawable(index);
        }
    }

    @NonNull
    @Override
    public View getView() {
        // The header is its own view, and the layout adds it as the header view.
        return this;
    }
}
