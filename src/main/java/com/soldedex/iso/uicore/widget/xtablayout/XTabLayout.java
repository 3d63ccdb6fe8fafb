package com.soldedex.iso.uicore.widget.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Scrollable tab strip bound to a ViewPager: one TabView per page title, an indicator under the
 * selected tab that follows the pager's scrolling and slides to a tapped tab, and each tab widened
 * to fit its title (TabWidthAdjuster).
 */
public class XTabLayout extends HorizontalScrollView {
    public final float tabTextSize;
    public final IndicatorState indicatorState;
    private ViewPager viewPager;
    private final int selectedColor = Color.rgb(51, 51, 51);
    private final int normalColor = Color.rgb(153, 153, 153);

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorState = new IndicatorState(context);
        addView(indicatorState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    public int getTabCount() {
        return indicatorState.getChildCount();
    }

    public int getSelectedTabPosition() {
        return indicatorState.selectedPosition;
    }

    /** Builds the tabs from the pager's page titles and keeps tabs and pages in step. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        indicatorState.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TabView tab = new TabView(getContext(), title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            indicatorState.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.post(new TabWidthAdjuster(this, tab));
        }
        indicatorState.selectedPosition = pager.getCurrentItem();
        indicatorState.selectionOffset = 0f;
        updateTabColors(indicatorState.selectedPosition);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!indicatorState.isAnimating()) {
                    indicatorState.selectedPosition = position;
                    indicatorState.selectionOffset = positionOffset;
                    indicatorState.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
                indicatorState.animateTo(position);
                View tab = indicatorState.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < indicatorState.getChildCount(); i++) {
            ((TabView) indicatorState.getChildAt(i)).textView.setTextColor(i == selected ? selectedColor : normalColor);
        }
    }

    /** One tab: its title centred. */
    public class TabView extends LinearLayout {
        public final TextView textView;

        public TabView(Context context, CharSequence title) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = dpToPx(12);
            setPadding(pad, 0, pad, 0);
            textView = new TextView(context);
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            textView.setSingleLine(true);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The row of tabs, which draws the indicator under the selected one. */
    public class IndicatorState extends LinearLayout {
        public int selectedPosition;
        public float selectionOffset;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private TabIndicatorAnimator animator;

        public IndicatorState(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(Color.rgb(66, 145, 241));
        }

        boolean isAnimating() {
            return animator != null && animator.isRunning();
        }

        /** Slides the indicator from where it is to the tab at target. */
        void animateTo(final int target) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            final float from = selectedPosition + selectionOffset;
            AnimatorHolder holder = new AnimatorHolder();
            holder.animator.setFloatValues(from, target);
            holder.animator.setDuration(200);
            animator = new TabIndicatorAnimator(holder);
            animator.addUpdateListener(new TabIndicatorAnimator.AnimatorConsumer() {
                @Override
                public void onUpdate(TabIndicatorAnimator a) {
                    float value = (Float) ((AnimatorHolder) a.animator).animator.getAnimatedValue();
                    selectedPosition = (int) Math.floor(value);
                    selectionOffset = value - selectedPosition;
                    invalidate();
                }
            });
            holder.animator.addListener(new EndListener(new CallbackHolder(animator, new IndicatorUpdateListener(this, target))));
            holder.animator.start();
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selectedPosition);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (next != null && selectionOffset > 0f) {
                left += (next.getLeft() - left) * selectionOffset;
                right += (next.getRight() - right) * selectionOffset;
            }
            float inset = (right - left) / 4f;
            int height = dpToPx(2);
            canvas.drawRect(left + inset, getHeight() - height, right - inset, getHeight(), paint);
        }

        /** What the end of an indicator animation commits: the tab it went to. */
        public class IndicatorUpdateListener extends TabIndicatorAnimator.ListenerWrapper {
            public final IndicatorState indicator;
            public final int value;

            public IndicatorUpdateListener(IndicatorState indicator, int value) {
                this.indicator = indicator;
                this.value = value;
            }
        }
    }
}
