/*
 * Adds one Boolean query, isFloatWindow, on top of IBaseView.
 */
package com.soldedex.iso.plugin.base.view

interface IWalletSeelectView : IBaseView {
    fun isFloatWindow(): Boolean
}
