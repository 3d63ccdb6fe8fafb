/*
 * Pads a title bar's top edge from window insets, binding an insets listener at construction and
 * again on attach and on configuration change.
 */
package io.solvotec.application.esoProxyPay.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import insets.InsetsHelper
import app.ui.titlebar.TitleBarInsetsListener

class TitleBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) :
  FrameLayout(context, attrs, 0) {

  init {
    InsetsHelper.bindInsetsListener(this, TitleBarInsetsListener(this))
  }

  override fun onAttachedToWindow() {
    //移动非沉浸区状态时，增加状态栏padding
    super.onAttachedToWindow()
    // The lambda gets the top inset and applies it as top padding, leaving left, right and bottom
    // padding unchanged.
    InsetsHelper.bindInsetsListener(this) { padingTop: Int ->
      setPadding(paddingLeft, padingTop, paddingRight, paddingBottom)
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration?) {
    //屏幕翻转时，增加状态栏padding
    super.onConfigurationChanged(newConfig)
    InsetsHelper.bindInsetsListener(this) { padingTop: Int ->
      setPadding(paddingLeft, padingTop, paddingRight, paddingBottom)
    }
  }
}
