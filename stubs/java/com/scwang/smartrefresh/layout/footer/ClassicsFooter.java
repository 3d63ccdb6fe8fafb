// Stand-in for SmartRefreshLayout 1.x's classic footer (not served by any registry): a line of text
// under a list that asks for more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF666666);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
