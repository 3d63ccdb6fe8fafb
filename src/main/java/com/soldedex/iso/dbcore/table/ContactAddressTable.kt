/*
 * Room entity for tb_contact_address, where each contact, network and address combination is
 * unique. Two query methods fetch the related contact and network by their ids and cache them in
 * lateinit fields.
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
    tableName = "tb_contact_address",
    indices = [Index(value = ["contact_id", "network_id", "address"], unique = true)]
)
data class ContactAddressTable(
    @PrimaryKey(autoGenerate = true) var id: Int,

    @ColumnInfo(name = "contact_id") var contactId: Int,

    @ColumnInfo(name = "network_id") var networkId: Int,

    @ColumnInfo var address: String,

    @ColumnInfo var memo: String
) {
    /**
     * Set by queryContact or by ContactTable.queryContactAddresses. Reading it before either runs
     * throws.
     */
    @Ignore
    lateinit var contact: ContactTable

    @Ignore
    lateinit var network: NetworkTable

    fun queryContact(): ContactTable {
        // The !! throws if no contact row matches contactId.
        contact = DBHelper.getInstance().db.contactDao().getById(contactId)!!
        return contact
    }

    fun queryNetwork(): NetworkTable {
        // The !! throws if no network row matches networkId.
        network = DBHelper.getInstance().db.networkDao().getById(networkId)!!
        return network
    }
}
