/*
 * Room DAO for tb_base_chain that backs BaseDao's abstract reads with queries and adds lookups by
 * name, either one-shot or as LiveData.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.BaseChainTable

@Dao
interface BaseChainDao : BaseDao<BaseChainTable> {
    @Query("SELECT * FROM tb_base_chain")
    override fun getLiveDataAll(): LiveData<List<BaseChainTable>>

    @Query("SELECT * FROM tb_base_chain WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<BaseChainTable>

    @Query("SELECT * FROM tb_base_chain")
    override fun getAll(): List<BaseChainTable>

    @Query("SELECT * FROM tb_base_chain WHERE id = :id")
    override fun getById(id: Int): BaseChainTable

    /**
     * Matches names exactly; if several rows share a name, the single-object query returns the
     * first row read.
     */
    @Query("SELECT * FROM tb_base_chain WHERE name = :name")
    fun getByName(name: String): BaseChainTable

    @Query("SELECT * FROM tb_base_chain WHERE name = :name")
    fun getLiveDataByName(name: String): LiveData<BaseChainTable>

    @Transaction
    override fun upsert(t: BaseChainTable) {
        super.upsert(t)
    }
}
