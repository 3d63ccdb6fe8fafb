// Stand-in for IndexStickyView (cn.ittiger), which no registry serves: a FrameLayout holding one
// vertical list that shows the adapter's head and content rows (no side index bar, no sticky head).
package cn.ittiger.indexlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SectionedAdapter;

public class IndexStickyView extends FrameLayout {
    private RecyclerView list;

    public IndexStickyView(Context context) {
        super(context);
    }

    public IndexStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SectionedAdapter<?> adapter) {
        if (list == null) {
            list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        list.setAdapter(adapter);
    }
}
