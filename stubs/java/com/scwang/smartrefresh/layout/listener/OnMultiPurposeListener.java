// Stand-in for SmartRefreshLayout 1.x (not served by any registry): told how far the header is
// pulled (only the member the app's listeners implement).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
}
