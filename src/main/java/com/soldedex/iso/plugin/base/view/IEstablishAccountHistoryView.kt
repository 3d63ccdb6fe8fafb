/*
 * Declares an account-creation history screen. It receives a mutable list of AccountTable entries
 * and switches between empty, data, loading and failure states.
 */
package com.soldedex.iso.plugin.base.view

import androidx.fragment.app.FragmentManager
import com.soldedex.iso.dbcore.table.record.AccountTable

interface IEstablishAccountHistoryView : IBaseView {
    fun getDataList(data: MutableList<AccountTable>)
    /**
     * The state callbacks carry no data, and finishActivity and finishCurrentActivity are separate
     * calls.
     */
    fun onEmptyView()
    fun onDataView()
    fun onLoadView()
    fun finishActivity()
    fun finishCurrentActivity()
    fun onFailView()
    fun getFragmentManagerMethod(): FragmentManager

}
