/*
 * Keeps a bottom bar clear of the system navigation bar by setting its bottom padding to the
 * navigation bar height, keeping the other sides as they are.
 */
package io.solvotec.application.esoProxyPay.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import app.keyexchange.KeyExchangeUtils

class BottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs, 0) {

  init {
    // The view's context must be an Activity; any other context makes this cast throw.
    val window = (this.context as Activity).window
    if (KeyExchangeUtils.hasNavigationBar(window)) {
      setPadding(paddingStart, paddingTop, paddingEnd, KeyExchangeUtils.getNavigationBarHeight())
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    val window = (context as Activity).window
    if (KeyExchangeUtils.hasNavigationBar(window)) {
      setPadding(paddingStart, paddingTop, paddingEnd, KeyExchangeUtils.getNavigationBarHeight())
    }
  }

  /**
   * Reapplied after a configuration change such as rotation; when no navigation bar is detected,
   * the earlier bottom padding is left unchanged.
   */
  override fun onConfigurationChanged(newConfig: Configuration?) {
    super.onConfigurationChanged(newConfig)
    val window = (context as Activity).window
    if (KeyExchangeUtils.hasNavigationBar(window)) {
      setPadding(paddingStart, paddingTop, paddingEnd, KeyExchangeUtils.getNavigationBarHeight())
    }
  }
}
