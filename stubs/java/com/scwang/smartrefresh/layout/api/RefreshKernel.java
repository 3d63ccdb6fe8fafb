// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the handle a refresh layout gives
// its header and footer when it sets them up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
