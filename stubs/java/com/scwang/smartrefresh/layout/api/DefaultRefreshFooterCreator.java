// Stand-in for SmartRefreshLayout 1.x (not served by any registry): makes the footer that a refresh
// layout takes when its layout file names none.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
