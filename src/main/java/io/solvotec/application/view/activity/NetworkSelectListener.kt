/*
 * When a network is picked in the token dialog, appends a new empty address entry for that network
 * to AddContactsActivity.addressList. It then refreshes both adapters and dismisses the activity's
 * loader.
 */
package io.solvotec.application.view.activity

import com.soldedex.iso.dbcore.table.ContactAddressTable
import app.dialog.SelectTokenDialog

class NetworkSelectListener(
    private val activity: AddContactsActivity,
    private val adapter: AddContactsActivity.ContactsHeaderAdapter
) :
    SelectTokenDialog.DetermineListener {
    override fun onDetermine(position: Int) {
        val networkTable = activity.networkList[position]
        // The new entry gets 0 for its first two arguments and empty strings for address and memo.
        val addressTable = ContactAddressTable(
            0,
            0,
            networkTable.id,
            "",
            ""
        )
        addressTable.network = networkTable
        activity.addressList.add(addressTable)
        activity.addressAdapter?.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
        activity.loader?.dismiss()
    }
}
