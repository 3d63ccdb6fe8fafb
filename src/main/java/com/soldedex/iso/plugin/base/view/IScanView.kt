/*
 * Declares no members beyond those inherited from IBaseView.
 */
package com.soldedex.iso.plugin.base.view

interface IScanView : IBaseView {
}
