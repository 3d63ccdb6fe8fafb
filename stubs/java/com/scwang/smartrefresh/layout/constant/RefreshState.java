// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the states of a refresh layout,
// in the library's order (headers switch on their ordinals: 1 pull down, 5 release to refresh,
// 14 refresh finished).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, PullDownCanceled, PullUpCanceled, ReleaseToRefresh, ReleaseToLoad,
    ReleaseToTwoLevel, TwoLevelReleased, RefreshReleased, LoadReleased, Refreshing, Loading, TwoLevel,
    RefreshFinish, LoadFinish, TwoLevelFinish
}
