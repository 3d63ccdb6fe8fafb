/*
 * A footer that switches its prompt text and arrow by the state it is given, and shows a fixed
 * no-more-data text once a(true) is called. The prompt strings are static and filled from
 * resources by the first instance built, so later instances reuse them. The constructor reads
 * indexed attributes from the g0_2.d_3 style array to size and space the two views, choose
 * drawables and colors, then recycles it. While noMoreData is set, s, g and f skip their normal
 * work.
 */
package ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.soldedex.iso.dbcore.R;

import app.coroutine.g0_2;

public final class ClassicsFooter extends n9.c_2<Object> implements i9.d {

    public boolean noMoreData = false;
    public static String loadMoreText;
    public static String loadNowText;
    public static String loadingText;
    public static String refreshingText;
    public static String loadOkText;
    public static String loadFailText;
    public static String noMoreDataText;

    public ClassicsFooter(Context context) {
        super(context);

        // Each string loads only while null, so the first context's resources and locale decide
        // the text for every later footer.
        if (loadMoreText == null) {
            loadMoreText = context.getString(R.string.load_more);
        }

        if (loadNowText == null) {
            loadNowText = context.getString(R.string.sf_load_now);
        }

        if (loadingText == null) {
            loadingText = context.getString(R.string.loading2);
        }

        if (refreshingText == null) {
            refreshingText = context.getString(R.string.refreshing2);
        }

        if (loadOkText == null) {
            loadOkText = context.getString(R.string.load_ok);
        }

        if (loadFailText == null) {
            loadFailText = context.getString(R.string.load_fail);
        }

        if (noMoreDataText == null) {
            noMoreDataText = context.getString(R.string.not_more_data2);
        }

        View arrowView = e;
        View progressView = f;
        w1.b_2 scale = new w1.b_2(1);
        d.setTextColor(0xFF666666);
        // In the layout editor preview the loading text is shown instead of the load-more prompt.
        d.setText(isInEditMode() ? loadingText : loadMoreText);

        // 以下数字为 g0_2.d_3 样式数组中的属性索引
        TypedArray ta = context.obtainStyledAttributes(null, g0_2.d_3);
        RelativeLayout.LayoutParams lpArrowView = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgressView = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // Both views share one right margin; getLayoutDimension returns its default when an
        // attribute is absent, so each later read overrides only when set, and index 7, read last,
        // wins over 3 and 6.
        lpArrowView.rightMargin = lpProgressView.rightMargin = ta.getDimensionPixelSize(4, scale.b(20));
        lpArrowView.width = ta.getLayoutDimension(3, lpArrowView.width);
        lpArrowView.height = ta.getLayoutDimension(3, lpArrowView.height);
        lpProgressView.width = ta.getLayoutDimension(6, lpProgressView.width);
        lpProgressView.height = ta.getLayoutDimension(6, lpProgressView.height);
        lpArrowView.width = ta.getLayoutDimension(7, lpArrowView.width);
        lpArrowView.height = ta.getLayoutDimension(7, lpArrowView.height);
        lpProgressView.width = ta.getLayoutDimension(7, lpProgressView.width);
        lpProgressView.height = ta.getLayoutDimension(7, lpProgressView.height);
        n = ta.getInt(8, n);
        // The stored integer is used as an ordinal, so it must lie within j9.b_2.values() or this
        // throws ArrayIndexOutOfBoundsException.
        b = j9.b_2.values()[ta.getInt(1, b.ordinal())];

        if (ta.hasValue(2)) {
            e.setImageDrawable(ta.getDrawable(2));
        } else {
            // Without a drawable attribute a new default is built and tinted 0xFF666666, matching
            // the text color set above.
            i = new n9.a_2();
            i.a(0xFF666666);
            e.setImageDrawable(i);
        }
        if (ta.hasValue(5)) {
            f.setImageDrawable(ta.getDrawable(5));
        } else {
            j = new n9.e_2();
            j.a(0xFF666666);
            f.setImageDrawable(j);
        }

        if (ta.hasValue(10)) {
            d.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(10, w1.b_2.c(16.0F)));
        } else {
            // Without index 10 the size falls back to 12 in setTextSize's default unit rather than
            // pixels.
            d.setTextSize(12);
        }

        if (ta.hasValue(9)) {
            i(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            c(ta.getColor(0, 0));
        }

        ta.recycle();
    }

    @Override
    public boolean a(boolean noMoreData) {
        // Only a change of the flag touches the text and arrow, and true is returned either way.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = e;
            if (noMoreData) {
                d.setText(noMoreDataText);
                arrowView.setVisibility(GONE);
            } else {
                d.setText(loadMoreText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public int s(@NonNull i9.h_2 layout, boolean success) {
        if (!noMoreData) {
            d.setText(success ? loadOkText : loadFailText);
            return super.s(layout, success);
        }
        // With no more data the superclass s is skipped and 0 is returned.
        return 0;
    }

    @Override
    public void g(@NonNull i9.h_2 layout, int height, int maxDragHeight) {
        if (!noMoreData) {
            super.g(layout, height, maxDragHeight);
        }
    }

    @Override
    public void f(@NonNull i9.h_2 refreshLayout, @NonNull j9.a_2 oldState, @NonNull j9.a_2 newState) {
        View arrowView = e;

        if (noMoreData) {
            return;
        }

        // 按新状态的序号切换提示文字和箭头
        switch (newState.ordinal()) {
            // Case 0 falls through into case 2, so both set the load-more text and turn the arrow
            // to 180 degrees, and only case 0 also shows it; branches follow j9.a_2 ordinals, so
            // reordering its constants changes which one runs.
            case 0:
                arrowView.setVisibility(VISIBLE);
                // 继续执行下一分支
            case 2:
                d.setText(loadMoreText);
                arrowView.animate().rotation(180f);
                break;
            case 10:
            case 12:
                arrowView.setVisibility(GONE);
                d.setText(loadingText);
                break;
            case 6:
                d.setText(loadNowText);
                arrowView.animate().rotation(0f);
                break;
            case 11:
                d.setText(refreshingText);
                arrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors reach the superclass only when b is FixedBehind; any other value ignores them.
        if (b == j9.b_2.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}
