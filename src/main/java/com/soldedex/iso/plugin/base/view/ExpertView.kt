/*
 * Exposes the text view and copy button of a screen that shows copyable content.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import com.soldedex.iso.uicore.widget.FontTextView

interface ExpertView : IBaseView {
    fun getContentTextView(): FontTextView
    fun getCopyBtn(): View
}
