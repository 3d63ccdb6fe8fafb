/*
 * Receives two mutable lists of DAppDetailTable entries: the recent ones and the collected ones.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.record.DAppDetailTable

interface IDAppCollectView : IBaseView {
    fun setRecently(list: MutableList<DAppDetailTable>)
    fun setCollections(list: MutableList<DAppDetailTable>)
}
