/*
 * Room DAO for wallet tool entries in tb_wallet_small_tool, each tied to a chain by baseName and
 * to a network by networkId. isAdd holds the shown state, canEdit = 1 narrows the edit-side lists,
 * and sort sets the display order. Writes are replace or ignore inserts, deletes by chain or by
 * dappId within a chain, and column updates by id.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.soldedex.iso.dbcore.dao.BaseDao
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable

/**
 * 款包功能选项DAO
 */
@Dao
interface ToolApplicationDao : BaseDao<ToolApplicationTable> {

    @Transaction
    override fun upsert(t: ToolApplicationTable) {
        super.upsert(t)
    }

    /**
     * Returns the rowid. REPLACE deletes any row that clashes on a primary key or unique index
     * before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun inserts(transferHistoryTable: ToolApplicationTable): Long

    /**
     * Unlike inserts, a clashing row is kept and Room returns -1 instead of a rowid.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertsIgnore(transferHistoryTable: ToolApplicationTable): Long

    /**
     * Clears the tools of every chain, while the overload below clears one chain only.
     */
    @Query("DELETE FROM tb_wallet_small_tool")
    fun deleteAll()

    /**
     * 删除指定链名下的数据
     */
    @Query("DELETE FROM tb_wallet_small_tool where baseName = :chanName")
    fun deleteAll(chanName: String)



    /**
     * Both dappId and baseName must match, so the same dappId under another chain stays.
     */
    @Query("DELETE FROM tb_wallet_small_tool  WHERE dappId = :dappId and baseName = :chanName")
    fun deleteByDappId(dappId: String, chanName: String)

    /**
     * 根据网络ID获取款包功能
     * @param networkId 网络ID
     */
    @Query("SELECT * FROM tb_wallet_small_tool WHERE networkId = :networkId AND isAdd = :isShow  order by sort asc")
    fun getToolApplication(networkId: Int, isShow: Boolean): MutableList<ToolApplicationTable>

    @Query("SELECT * FROM tb_wallet_small_tool")
    override fun getAll(): MutableList<ToolApplicationTable>

    @Query("SELECT * FROM tb_wallet_small_tool WHERE id = :id")
    override fun getById(id: Int): ToolApplicationTable?

    @Query("SELECT * FROM tb_wallet_small_tool WHERE baseName = :name ")
    fun getDataByName(name: String): MutableList<ToolApplicationTable>?

    @Query("SELECT * FROM tb_wallet_small_tool WHERE dappId = :dappId AND baseName = :name ")
    fun getData(dappId: String,name: String): ToolApplicationTable?

    @Query("SELECT * FROM tb_wallet_small_tool  WHERE baseName = :baseName and canEdit = 1 order by sort asc")
    fun getDataList(baseName: String): MutableList<ToolApplicationTable>

    /**
     * isAdd is bound as an Int here. getToolApplication binds a Boolean, which Room stores as 1 or
     * 0 for the same comparison.
     */
    @Query("SELECT * FROM tb_wallet_small_tool WHERE baseName = :chanName and  isAdd = :isAdd order by sort asc")
    fun getIndexToolApplicationIsAdd(chanName: String, isAdd: Int): MutableList<ToolApplicationTable>

    /**
     * Same filter as the query above, plus canEdit = 1.
     */
    @Query("SELECT * FROM tb_wallet_small_tool WHERE baseName = :chanName and  isAdd = :isAdd and canEdit = 1 order by sort asc")
    fun getToolsCanEditAndShow(chanName: String, isAdd: Int): MutableList<ToolApplicationTable>?

    @Query("SELECT * FROM tb_wallet_small_tool  WHERE networkId = :networkId order by id ")
    fun getDataListIdOrder(networkId: Int): MutableList<ToolApplicationTable>

    /**
     * Returns the three lowest ids for the network, or fewer if it has fewer rows.
     */
    @Query("SELECT * FROM tb_wallet_small_tool  WHERE networkId = :networkId   order by id limit 3")
    fun getListNum(networkId: Int): List<ToolApplicationTable>?

    @Query("SELECT * FROM tb_wallet_small_tool")
    override fun getLiveDataAll(): LiveData<MutableList<ToolApplicationTable>>

    @Query("SELECT * FROM tb_wallet_small_tool WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<ToolApplicationTable?>

    /**
     * 根据网络ID获取款包功能
     * @param networkId 网络ID
     * 获取以添加的
     */
    @Query("SELECT * FROM tb_wallet_small_tool WHERE networkId = :networkId AND isAdd = :isShow  order by sort asc")
    fun getLiveToolApplication(
        networkId: Int, isShow: Int
    ): LiveData<MutableList<ToolApplicationTable>>

    /**
     * Same query as getLiveToolApplication, but run once and returned directly.
     */
    @Query("SELECT * FROM tb_wallet_small_tool WHERE networkId = :networkId AND isAdd = :isShow  order by sort asc")
    fun getUpdateList(
        networkId: Int, isShow: Int
    ): MutableList<ToolApplicationTable>

    /**
     * "limit 0,4" skips no rows and returns the first four by sort.
     */
    @Query("SELECT * FROM tb_wallet_small_tool WHERE baseName = :chanName  order by sort asc  limit 0,4")
    fun getIndexToolApplicationSort(chanName: String): MutableList<ToolApplicationTable>

    /**
     * There is no return value, so an id with no row is a silent no-op.
     */
    @Query("UPDATE tb_wallet_small_tool set  isAdd=:isShow WHERE id= :id")
    fun updateState(id: Int, isShow: Int)

    /**
     * Overwrites all four columns at once, so callers must pass the current value for any column
     * they keep.
     */
    @Query("UPDATE tb_wallet_small_tool set  name = :name ,nameEn=:nameEn,iconPath = :iconPath,route = :route WHERE id= :id")
    fun updateInfo(id: Int, name: String,nameEn: String,iconPath: String,route: String)


}
