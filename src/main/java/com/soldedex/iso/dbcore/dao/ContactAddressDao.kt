/*
 * Room DAO for tb_contact_address, whose rows carry a contact_id, a network_id and an address. It
 * reads by contact, by network or by both, as lists or LiveData, and deletes every address of one
 * contact. getLikeNetworkId passes its pattern to LIKE as given, so the caller adds any %
 * wildcards, and results come newest id first.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.ContactAddressTable

@Dao
interface ContactAddressDao : BaseDao<ContactAddressTable> {


    /**
     * Returns the number of rows removed, which is 0 when the contact has no addresses.
     */
    @Query("DELETE FROM tb_contact_address WHERE contact_id = :contactId")
    fun deleteByContactId(contactId: Int): Int

    @Query("SELECT * FROM tb_contact_address WHERE contact_id = :contactId")
    fun getByContactId(contactId: Int): List<ContactAddressTable>

    @Query("SELECT * FROM tb_contact_address WHERE network_id = :networkId")
    fun getByNetworkId(networkId: Int): List<ContactAddressTable>

    /**
     * Both filters apply, so a contact with two addresses on one network yields two rows.
     */
    @Query("SELECT * FROM tb_contact_address WHERE contact_id = :contactId AND network_id = :networkId")
    fun getByContactIdAndNetworkId(contactId: Int, networkId: Int): List<ContactAddressTable>

    /**
     * Room re-runs the LiveData variants whenever tb_contact_address changes, so observers see
     * edits without querying again.
     */
    @Query("SELECT * FROM tb_contact_address WHERE contact_id = :contactId")
    fun getLiveDataByContactId(contactId: Int): LiveData<List<ContactAddressTable>>

    @Query("SELECT * FROM tb_contact_address WHERE contact_id = :contactId AND network_id = :networkId")
    fun getLiveDataByContactIdAndNetworkId(contactId: Int, networkId: Int): LiveData<List<ContactAddressTable>>

    @Query("SELECT * FROM tb_contact_address WHERE network_id = :networkId")
    fun getLiveDataByNetworkId(networkId: Int): LiveData<List<ContactAddressTable>>

    @Query("SELECT * FROM tb_contact_address")
    override fun getLiveDataAll(): LiveData<List<ContactAddressTable>>

    @Query("SELECT * FROM tb_contact_address WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<ContactAddressTable>

    @Query("SELECT * FROM tb_contact_address")
    override fun getAll(): List<ContactAddressTable>

    @Query("SELECT * FROM tb_contact_address WHERE id = :id")
    override fun getById(id: Int): ContactAddressTable

    @Transaction
    override fun upsert(t: ContactAddressTable) {
        super.upsert(t)
    }
    //查询联系人 通过networkId 模糊搜索
    @Query("SELECT * FROM tb_contact_address WHERE network_id = :networkId  AND address LIKE :accountName order by id desc")
    fun getLikeNetworkId(networkId: Int,accountName: String):List<ContactAddressTable>
}
