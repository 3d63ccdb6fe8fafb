// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves.
// A FrameLayout around the content that keeps the refresh state and calls the listeners; it draws
// no header or footer. A finger's pull down refreshes as the library's does (the content follows at
// half the finger's travel, let go past the 100 dp header, the drag kept from the parents once pulling);
// a finger that pushes the content up to its end loads more; autoRefresh() and autoLoadMore() do so from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;

    private boolean noMoreData;

    private float downX, downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static DefaultRefreshHeaderCreator headerCreator;

    /** The creator of the header that every layout built after this call takes; kept, as nothing is drawn. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    private static DefaultRefreshFooterCreator footerCreator;

    /** The creator of the footer that every layout built after this call takes; kept, as nothing is drawn. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Refreshing;
        // Posted, as the library does: a listener set right after this call still gets the refresh.
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** A finger lifted after pushing the content up, where what lies under it can scroll no further down, loads more. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_UP && loadMoreListener != null && downY - e.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !canScroll(this, downX, downY, 1)) {
            autoLoadMore();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return pull(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return pull(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN && enableRefresh || super.onTouchEvent(e);
    }

    /**
     * Follows a finger: a move down, more down than across, from where nothing can scroll up is a pull; the content
     * follows at half its travel and, let go past the header's 100 dp, refreshes. True while pulling.
     */
    private boolean pull(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling |= enableRefresh && state == RefreshState.None && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && dy > Math.abs(e.getX() - downX) && !canScroll(this, downX, downY, -1);
                if (pulling) {
                    getParent().requestDisallowInterceptTouchEvent(true); // a scrolling page around takes no part of the pull
                }
                for (int i = 0; pulling && i < getChildCount(); i++) {
                    getChildAt(i).setTranslationY(Math.max(0, dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setTranslationY(0);
                    }
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 >= 100 * getResources().getDisplayMetrics().density) {
                        autoRefresh();
                    }
                    return true;
                }
                break;
        }
        return pulling;
    }

    /** Whether a view under (x, y) of group (in its coordinates) can scroll its content up (direction -1, a list scrolled down) or down (1). */
    private static boolean canScroll(ViewGroup group, float x, float y, int direction) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    && (child.canScrollVertically(direction) || child instanceof ViewGroup && canScroll((ViewGroup) child, cx, cy, direction))) {
                return true;
            }
        }
        return false;
    }

    /** Starts a load-more as a pull at the bottom would. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Loading;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            noMoreData = false; // a list reloaded from its start has more again, as the library's finishRefresh() sets
        }
        return this;
    }

    /** Ends the refresh after delayed ms; the stand-in draws no header, so success changes nothing shown. */
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        if (delayed > 0) {
            postDelayed(this::finishRefresh, delayed);
            return this;
        }
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
        return this;
    }

    /** Ends the load-more and takes no more (the list has all its data) until setNoMoreData(false) or a refresh ends. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private OnMultiPurposeListener multiPurposeListener;

    /** Kept; the stand-in draws no header, so no header move is ever reported to it. */
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }
}
