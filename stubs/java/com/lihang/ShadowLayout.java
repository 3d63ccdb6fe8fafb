// Stand-in for ShadowLayout (com.lihang), which no registry serves: a plain FrameLayout that draws no shadow.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int shadowColor;

    /** Keeps the colour for the shadow this stand-in does not draw. */
    public void setShadowColor(int color) {
        shadowColor = color;
    }

    private boolean shadowHidden;

    /** Keeps whether the shadow this stand-in does not draw is hidden. */
    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
    }
}
