// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a pull-up footer of a refresh layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshFooter {
    @NonNull
    View getView();
}
