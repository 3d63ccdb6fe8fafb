// Stand-in for IndexStickyView (cn.ittiger), which no registry serves: a plain FrameLayout.
package cn.ittiger.indexlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IndexStickyView extends FrameLayout {
    public IndexStickyView(Context context) {
        super(context);
    }

    public IndexStickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
