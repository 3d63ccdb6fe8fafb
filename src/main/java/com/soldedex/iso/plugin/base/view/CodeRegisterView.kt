/*
 * Declares what a presenter can read from a code-entry screen: the typed code as a String, the
 * code and next-button views, and a FragmentManager.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import androidx.fragment.app.FragmentManager

interface CodeRegisterView : IBaseView {
    fun getCodeContent(): String
    fun getCodeView(): View
    fun getBtnNext(): View
    fun getFragmentManagerMethod(): FragmentManager

}
