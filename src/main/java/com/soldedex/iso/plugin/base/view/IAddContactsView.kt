/*
 * Declares the add-or-edit contact screen contract. It exchanges contact data with a presenter,
 * including address tables, a name id, a type value and the list of NetworkTable entries to choose
 * from, and it takes results as strings.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.TextView
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.NetworkTable

interface IAddContactsView : IBaseView {
    /**
     * The network id, the name id and the types value are nullable Ints, so their absence is shown
     * by null.
     */
    fun getAddNetworkId(): Int?
    fun getResult(data: String)
    /**
     * Add results and update results come through separate String callbacks, and getUpdate
     * receives the ContactTable being edited.
     */
    fun getUpdateResult(data: String)
    fun getInputJdge(data: String)
    fun getUpdate(contactTable: ContactTable)
    fun getAddNames(): String
    fun setAddressTables(data: ContactAddressTable?)
    fun getNameId(): Int?
    fun getInspect()
    fun setNameIds(data: Int)
    fun getRefresh()
    fun setWalletTypeList(list: List<NetworkTable>)
    val tvAddcomplete: TextView?
    val types: Int?
    fun setTypes(data: Int)
}
