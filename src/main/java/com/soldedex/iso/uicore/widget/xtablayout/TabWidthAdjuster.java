/*
 * Measures a tab's title with a Paint at the layout's text size. If the tab is too narrow to leave
 * 20 dp beside the text, it widens the tab through its layout params.
 */
package com.soldedex.iso.uicore.widget.xtablayout;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;

/**
 * Widens a tab so that its title fits with some extra space.
 */
public final class TabWidthAdjuster implements Runnable {
  public final XTabLayout tabLayout;
  public final XTabLayout.TabView tabView;

  public TabWidthAdjuster(XTabLayout tabLayout, XTabLayout.TabView tabView) {
    super();
    this.tabLayout = tabLayout;
    this.tabView = tabView;
  }

  @Override
  public void run() {
      // Before layout getWidth returns 0, which would always trigger the widening below.
      int tabWidth = tabView.getWidth();
      String titleText = tabView.textView.getText().toString();
      // Empty titles are skipped, leaving the width unchanged.
      if (!TextUtils.isEmpty(titleText)) {
          Paint titlePaint = new Paint();
          titlePaint.setTextSize(tabLayout.tabTextSize);
          Rect titleBounds = new Rect();
          titlePaint.getTextBounds(titleText, 0, titleText.length(), titleBounds);

          // Example: a 100 px tab with an 85 px title leaves 15 px; if 20 dp is 40 px, the tab
          // grows to 125 px.
          if (tabWidth - titleBounds.width() < tabLayout.dpToPx(20)) {
              int newTabWidth = titleBounds.width() + tabLayout.dpToPx(20);
              ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
              layoutParams.width = newTabWidth;
              tabView.setLayoutParams(layoutParams);
          }
      }
  }
}
