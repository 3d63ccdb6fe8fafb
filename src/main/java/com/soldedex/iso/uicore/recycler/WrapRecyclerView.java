/*
 * A RecyclerView that measures its height against a huge AT_MOST limit instead of the parent's
 * spec, so it reports the full height of its content.
 */
package com.soldedex.iso.uicore.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class WrapRecyclerView extends RecyclerView {
    /**
     * The size is shifted right by two because MeasureSpec keeps the size in its low 30 bits, and
     * the full Integer.MAX_VALUE would spill into the mode bits.
     */
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受限制，展开全部内容
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
