/*
 * Room queries over tb_wallet_token, which links a wallet_id to a token_id and carries a select
 * flag. Lookups go by wallet, token, both, or wallet plus select flag, each in one-shot and
 * LiveData form. The deletes clear a wallet's or a token's links and return the number removed.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.WalletTokenTable

@Dao
interface WalletTokenDao : BaseDao<WalletTokenTable> {

    /**
     * Unlike most of the other DAOs here, these methods return non-null types. Lists come back
     * empty when nothing matches, and only single-row results are nullable.
     */
    @Query("SELECT * FROM tb_wallet_token")
    override fun getAll(): List<WalletTokenTable>

    @Query("SELECT * FROM tb_wallet_token")
    override fun getLiveDataAll(): LiveData<List<WalletTokenTable>>

    @Query("SELECT * FROM tb_wallet_token WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<WalletTokenTable?>

    @Query("SELECT * FROM tb_wallet_token WHERE id = :id")
    override fun getById(id: Int): WalletTokenTable?

    @Query("SELECT * FROM tb_wallet_token WHERE wallet_id = :walletId")
    fun getByWalletId(walletId: Int): List<WalletTokenTable>

    @Query("SELECT * FROM tb_wallet_token WHERE wallet_id = :walletId AND token_id = :tokenId")
    fun getByWalletIdAndTokenId(walletId: Int, tokenId: Int): WalletTokenTable?

    @Query("SELECT * FROM tb_wallet_token WHERE token_id = :tokenId")
    fun getByTokenId(tokenId: Int): List<WalletTokenTable>

    @Query("SELECT * FROM tb_wallet_token WHERE wallet_id = :walletId")
    fun getLiveDataByWalletId(walletId: Int): LiveData<List<WalletTokenTable>>

    /**
     * select is quoted in backticks because it is an SQL keyword. The Boolean is bound as 1 or 0.
     */
    @Query("SELECT * FROM tb_wallet_token WHERE wallet_id = :walletId AND `select` = :select")
    fun getByWalletIdWithSelect(walletId: Int, select: Boolean): List<WalletTokenTable>

    @Query("SELECT * FROM tb_wallet_token WHERE wallet_id = :walletId AND `select` = :select")
    fun getLiveDataByWalletIdWithSelect(
        walletId: Int,
        select: Boolean
    ): LiveData<List<WalletTokenTable>>

    @Query("SELECT * FROM tb_wallet_token WHERE token_id = :tokenId")
    fun getLiveDataByTokenId(tokenId: Int): LiveData<List<WalletTokenTable>>

    @Query("SELECT * FROM tb_wallet_token WHERE wallet_id = :walletId AND token_id = :tokenId")
    fun getLiveDataByWalletIdAndTokenId(walletId: Int, tokenId: Int): LiveData<WalletTokenTable?>

    /**
     * The statement names only tb_wallet_token.
     */
    @Query("DELETE FROM tb_wallet_token WHERE wallet_id = :walletId")
    fun deleteByWalletId(walletId: Int):Int

    @Query("DELETE FROM tb_wallet_token WHERE token_id = :tokenId")
    fun deleteByTokenId(tokenId: Int):Int

    /**
     * 插入单条数据
     */
    @Transaction
    override fun upsert(t: WalletTokenTable) {
        // The inherited upsert runs in one transaction.
        super.upsert(t)
    }

}
