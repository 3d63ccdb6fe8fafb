/*
 * A RelativeLayout that only keeps the URL list passed to setUrls. The gap and image-width setters
 * do nothing, and no child views are created.
 */
package com.soldedex.iso.uicore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 头像组
 **/
public class CircleAvatarsView extends RelativeLayout {

    /**
     * The field is null until setUrls is called, and it holds the caller's list reference as
     * given.
     */
    public List<String> urls;

    public void setGap(int gap) {
    }

    public void setImageWidth(int width) {
    }

    public CircleAvatarsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
