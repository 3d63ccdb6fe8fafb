/*
 * Room entity for tb_contact with a unique name and an optional memo. queryContactAddresses
 * reloads this contact's addresses by id into an in-memory list and points each address's contact
 * field back at this object.
 */
package com.soldedex.iso.dbcore.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.soldedex.iso.dbcore.DBHelper

@Keep
@Entity(
    tableName = "tb_contact",
    indices = [Index(value = ["name"], unique = true)]
)
data class ContactTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,

    @ColumnInfo
    var name: String,

    @ColumnInfo
    var memo: String?
) {
    @Ignore
    val contactAddresses = mutableListOf<ContactAddressTable>()

    fun queryContactAddresses(): MutableList<ContactAddressTable> {
        // Clearing first keeps repeated calls from duplicating entries.
        contactAddresses.clear()
        contactAddresses.addAll(
            DBHelper.getInstance().db.contactAddressDao()
                .getByContactId(id)
        )
        contactAddresses.forEach {
            it.contact = this
        }
        return contactAddresses
    }
}
