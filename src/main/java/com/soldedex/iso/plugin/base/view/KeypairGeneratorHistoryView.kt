/*
 * Receives key-pair generation records as a mutable KeyPairGeneratorRecordTable list.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable

interface KeypairGeneratorHistoryView : IBaseView {
    fun getRecordList(list: MutableList<KeyPairGeneratorRecordTable>)
}
