/*
 * Room DAO for tb_alert_account_active, where a row is addressed either by id or by its pair of
 * wallet_id and network_id. Reads come back as plain results or as LiveData that Room re-emits
 * when the table changes. Each of the two update queries sets one alert-state column for a wallet
 * and network pair and returns how many rows changed, which is 0 when the pair has no row.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import com.soldedex.iso.dbcore.dao.BaseDao
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable

/**
 * 账户权限管理提醒配置表DAO
 */
@Dao
interface AccountPermissionWaringDao : BaseDao<AccountPermissionWaringTable> {

    @Transaction
    override fun upsert(t: AccountPermissionWaringTable) {
        super.upsert(t)
    }

    /**
     * Returns how many rows were removed, which is 0 when the wallet has none.
     */
    @Query("DELETE FROM tb_alert_account_active WHERE wallet_id = :walletId")
    fun deleteByWalletId(walletId: Int): Int

    @Query("SELECT * FROM tb_alert_account_active")
    override fun getAll(): List<AccountPermissionWaringTable>

    @Query("SELECT * FROM tb_alert_account_active WHERE id = :id")
    override fun getById(id: Int): AccountPermissionWaringTable?

    @Query("SELECT * FROM tb_alert_account_active WHERE wallet_id = :walletId AND network_id=:networkId")
    fun getByNameAndNetworkId(walletId: Int, networkId: Int): AccountPermissionWaringTable?

    @Query("SELECT * FROM tb_alert_account_active")
    override fun getLiveDataAll(): LiveData<List<AccountPermissionWaringTable>>

    @Query("SELECT * FROM tb_alert_account_active WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<AccountPermissionWaringTable?>

    /**
     * 修改账户权限提醒的激活状态
     */
    @Query("UPDATE tb_alert_account_active SET activeAlertState = :activeAlertState WHERE wallet_id = :walletId AND network_id=:networkId")
    fun updateActiveAlertState(activeAlertState: Int, walletId: Int, networkId: Int): Int

    /**
     * 修改账户权限提醒的注销状态
     */
    @Query("UPDATE tb_alert_account_active SET invalidAlertState = :invalidAlertState WHERE wallet_id = :walletId AND network_id=:networkId")
    fun updateInvalidAlertState(invalidAlertState: Int, walletId: Int, networkId: Int): Int

}
