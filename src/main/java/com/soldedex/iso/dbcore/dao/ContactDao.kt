/*
 * Room DAO for tb_contact that reads contacts in full, by id or by name, counts them, and edits
 * name and memo in place with UPDATE queries. getUpdateMemo changes a row only when both id and
 * name match; otherwise nothing changes.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.ContactTable

@Dao
interface ContactDao : BaseDao<ContactTable> {
    /**
     * Returns the same rows as getAll, but as a mutable list the caller can change.
     */
    @Query("SELECT * FROM tb_contact")
    fun geteDataAll ():MutableList<ContactTable>

    /**
     * Counts every row of tb_contact.
     */
    @Query("SELECT COUNT(*) FROM tb_contact ")
    fun getAddressNumber ():Int

    //修改联系人
    @Query("UPDATE tb_contact set   name = :name ,memo=:memo WHERE id= :id")
    fun getUpdateName(id: Int,name:String, memo: String)
    //修改单条联系人
    @Query("UPDATE tb_contact set   memo=:memo WHERE id= :id AND name = :name ")
    fun getUpdateMemo(id:Int,name:String, memo: String)
    /**
     * Runs the same query as getById.
     */
    @Query("SELECT * FROM tb_contact WHERE id=:id")
    fun getContactDataById (id: Int): ContactTable


    @Query("SELECT * FROM tb_contact")
    override fun getLiveDataAll(): LiveData<List<ContactTable>>

    @Query("SELECT * FROM tb_contact WHERE id=:id")
    override fun getById(id: Int): ContactTable

    /**
     * Matches names exactly; with duplicate names, the first row read is returned.
     */
    @Query("SELECT * FROM tb_contact WHERE name=:name")
    fun getByName(name: String): ContactTable

    @Query("SELECT * FROM tb_contact")
    override fun getAll(): List<ContactTable>

    @Query("SELECT * FROM tb_contact WHERE id=:id")
    override fun getLiveDataById(id: Int): LiveData<ContactTable>

    @Query("SELECT * FROM tb_contact WHERE name=:name")
    fun getLiveDataByName(name: String): LiveData<ContactTable>

    @Transaction
    override fun upsert(t: ContactTable) {
        super.upsert(t)
    }
}
