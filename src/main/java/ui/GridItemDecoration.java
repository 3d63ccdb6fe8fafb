/*
 * Gives items in a five-column RecyclerView grid horizontal offsets derived from the shorter
 * screen side, resizing any item whose width is not a usable fixed size.
 */
package ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public Context context;
    public float spanCount;
    public int cachedScreenSize = 0;

    public GridItemDecoration(Context activity, int spacing) {
        this.context = activity;
        this.spacing = spacing;
        spanCount = 5f;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        float screenSize = getScreenSize();
        // Width left after five items; for example a screen of 1080 with items 168 wide leaves
        // 240.
        int contentSize = (int) (screenSize - (width * spanCount));
        //(colums - 1) * spacing是间隙大小  需要排除
        if (height < 0 || width < 0 || contentSize <= (spacing * (spanCount - 1))) {
            // Negative sizes such as MATCH_PARENT or WRAP_CONTENT, or leftover not above spacing
            // times four, overwrite the item's own layout width; screen 1080 and spacing 20 give
            // (1080 - 40) / 5 - 40 = 168.
            view.getLayoutParams().width = computeItemWidth();
            width = view.getLayoutParams().width;
            contentSize = (int) (screenSize - (width * spanCount));
        }
        int left = spacing;
        float itemSpace = contentSize / spanCount;
        float leftSpace = (contentSize - left * 2) / (spanCount - 1);
        if (position != 0) {
            // Continuing the example, itemSpace is 48 and leftSpace 50, so position 0 gets left 20
            // and right 28 while every other position gets left 22 and right 26, each summing to
            // 48.
            left = (int) (leftSpace - itemSpace + left);
        }
        outRect.set(left, 0, (int) (itemSpace - left), 0);
    }

    public int getScreenSize() {
        // The first positive result is cached, so a later rotation does not change it.
        if (cachedScreenSize > 0) {
            return cachedScreenSize;
        }
        int size;
        // Taking the shorter side makes portrait and landscape both yield the portrait width.
        if (context.getResources().getDisplayMetrics().widthPixels > context.getResources().getDisplayMetrics().heightPixels) {
            size = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            size = context.getResources().getDisplayMetrics().widthPixels;
        }
        cachedScreenSize = size;
        return size;
    }

    /**
     * 按屏幕宽度动态计算条目宽度
     */
    public int computeItemWidth() {
        try {
            int width = (int) ((getScreenSize() - (spacing * 2)) / spanCount - 40f);
            return width;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
