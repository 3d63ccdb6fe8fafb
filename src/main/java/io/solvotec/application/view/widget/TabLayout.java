/*
 * Material TabLayout subclass whose own drawing can be switched off: while the flag is set, onDraw
 * returns before the parent paints anything.
 */
package io.solvotec.application.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabLayout extends com.google.android.material.tabs.TabLayout {


    public boolean withoutTabBackground = false;

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        if (withoutTabBackground) {
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * The new value applies on the next draw, because this setter does not call invalidate.
     */
    public void setWithoutTabBackground(boolean withoutTabBackground) {
        this.withoutTabBackground = withoutTabBackground;
    }
}
