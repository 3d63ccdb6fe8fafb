/*
 * Lets a presenter push one non-null ContactTable into the address-details screen.
 */
package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.ContactTable

interface IAddressDetailsView : IBaseView {

    fun setContactTables(data: ContactTable)
}
