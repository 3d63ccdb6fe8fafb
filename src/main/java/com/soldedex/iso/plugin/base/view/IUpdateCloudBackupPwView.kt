/*
 * Requires empty, no-network and done state callbacks plus a read-only pwMatch flag.
 */
package com.soldedex.iso.plugin.base.view

interface IUpdateCloudBackupPwView : IBaseView {
    fun onEmptyView()
    fun onNoNetView()
    fun onDoneView()

    val pwMatch: Boolean
}
