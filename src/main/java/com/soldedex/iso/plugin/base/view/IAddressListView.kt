/*
 * Receives two lists for the address-list screen: the NetworkTable entries and the ContactTable
 * contacts.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.NetworkTable

interface IAddressListView : IBaseView {

    fun getWalletData(data: List<NetworkTable>)
    fun getContactsList(data: List<ContactTable>)

}
