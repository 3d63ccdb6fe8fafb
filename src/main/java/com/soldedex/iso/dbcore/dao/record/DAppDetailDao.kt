/*
 * Room DAO for DApp rows in tb_dapp, where the isCollection flag separates collected DApps from
 * opened-history ones. Collections are ordered by sort and history by openTime descending. Several
 * queries narrow by chainTypes with a LIKE pattern and an optional row cap. Some reads return
 * LiveData that updates when the table changes, and the rest run once on the calling thread.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.soldedex.iso.dbcore.dao.BaseDao
import com.soldedex.iso.dbcore.table.record.DAppDetailTable

/**
 * DApp详情信息DAO
 */
@Dao
interface DAppDetailDao : BaseDao<DAppDetailTable> {

    @Transaction
    override fun upsert(t: DAppDetailTable) {
        super.upsert(t)
    }

    /**
     * This overload is unfiltered and unordered. The chainTypeLike overloads bind their pattern
     * unchanged to LIKE, so callers add % wildcards to get a substring match. Their default limit
     * of Int.MAX_VALUE leaves the result uncapped.
     */
    @Query("SELECT * FROM tb_dapp")
    override fun getAll(): MutableList<DAppDetailTable>

    /**
     * 根据款包类型查询所有DApp
     * @param limit 最大数量
     */
    @Query("SELECT * FROM tb_dapp WHERE  chainTypes  LiKE :chainTypeLike ORDER BY sort ASC,openTime DESC LIMIT :limit")
    fun getAll(chainTypeLike: String, limit: Int = Int.MAX_VALUE): LiveData<List<DAppDetailTable>>

    @Query("SELECT * FROM tb_dapp WHERE id = :id")
    override fun getById(id: Int): DAppDetailTable?

    @Query("SELECT * FROM tb_dapp WHERE id = :id")
    fun getByDappId(id: Int): DAppDetailTable?

    @Query("SELECT * FROM tb_dapp")
    override fun getLiveDataAll(): LiveData<MutableList<DAppDetailTable>>

    /**
     * Room re-runs this query when tb_dapp changes, so observers receive null after the row is
     * deleted.
     */
    @Query("SELECT * FROM tb_dapp WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<DAppDetailTable?>

    /**
     * 获取所有收藏DApp
     * @param isCollection
     */
    @Query("SELECT * FROM tb_dapp WHERE isCollection = :isCollection ORDER BY sort ASC")
    fun getAllCollections(isCollection: Boolean = true): MutableList<DAppDetailTable>

    /**
     * 获取所有历史DApp
     * 按打开时间获取最后8个
     * @param isCollection
     */
    @Query("SELECT * FROM tb_dapp WHERE isCollection = :isCollection ORDER BY openTime DESC LIMIT 8")
    fun getAllHistories(isCollection: Boolean = false): MutableList<DAppDetailTable>


    /**
     * The row comes back only when the id exists and its isCollection equals the argument. With
     * the default true, null means either no such id or not collected.
     */
    @Query("SELECT * FROM tb_dapp WHERE id = :id AND isCollection= :isCollection")
    fun getIsCollection(id: Int, isCollection: Boolean= true): DAppDetailTable?

    /**
     * 根据条件查询DApp是否收藏 返回数量
     * @param id id
     * @param isCollection 是否收藏
     */
    @Query("SELECT COUNT(*) FROM tb_dapp WHERE id = :id AND isCollection= :isCollection ")
    fun isCollection(id: Int, isCollection: Boolean = true): Int

    /**
     * 根据款包类型查询所有收藏
     * @param limit 最大数量
     */
    @Query("SELECT * FROM tb_dapp WHERE isCollection = :isCollection AND chainTypes  LiKE :chainTypeLike ORDER BY sort ASC,openTime DESC LIMIT :limit")
    fun getAllCollections(
        isCollection: Boolean = true,
        chainTypeLike: String,
        limit: Int = Int.MAX_VALUE
    ): MutableList<DAppDetailTable>

    /**
     * 获取所有历史DApp
     * @param limit 最大数量
     */
    @Query("SELECT * FROM tb_dapp WHERE isCollection = :isCollection AND chainTypes  LiKE :chainTypeLike ORDER BY openTime DESC LIMIT :limit")
    fun getAllHistories(
        isCollection: Boolean = false,
        chainTypeLike: String,
        limit: Int = Int.MAX_VALUE
    ): MutableList<DAppDetailTable>

    /**
     * 获取所有历史DApp
     * 按打开时间获取
     */
    @Query("SELECT * FROM tb_dapp  ORDER BY openTime DESC LIMIT :limit")
    fun getAllByOpenTimeDescAndLimit(limit: Int = Int.MAX_VALUE): LiveData<List<DAppDetailTable>>
}
