/*
 * Answers questions about locally stored wallets through the DAOs of DBHelper's singleton
 * database. The address check walks wallet data rows to their wallet and network. The permission
 * comparison looks a wallet up by account and network, then uses the second checkExistWith to
 * match each permission against its data rows. The grouping helper uses no database.
 */
package com.soldedex.iso.dbcore

import com.soldedex.iso.dbcore.bean.PermissionItem
import com.soldedex.iso.dbcore.table.WalletTable

object WalletHelper {

    /**
     * 数据库中该网络下是否存在该地址的钱包数据
     */
    fun checkExistWith(networkId: Int, address: String): Boolean {
        // Several data rows may share an address; the first whose wallet's network id matches
        // returns true, and a null wallet or network skips that row.
        val walletDataTables = DBHelper.getInstance().db.walletDataDao().getWalletDataListByWalletAddress(address)
        walletDataTables.forEach {
            it.queryWallet()?.queryNetwork()?.let { networkTable ->
                if (networkTable.id == networkId)
                    return true
            }
        }
        return false
    }

    /**
     * 逐项查看列表权限是否对应上本地钱包的权限
     */
    fun compareLocalPermissionWith(networkId: Int, permissions: List<PermissionItem>): MutableList<Pair<PermissionItem, Boolean>> {
        val permissionList = mutableListOf<Pair<PermissionItem, Boolean>>()

        permissions.forEach {
            // The result has one pair per permission, in input order; a missing wallet gives
            // false.
            val walletTable = DBHelper.getInstance().db.walletDao().getByAccountName(it.account, networkId)
            if (walletTable != null) {
                if (checkExistWith(it, walletTable)) {
                    permissionList.add(Pair(it, true))
                } else {
                    permissionList.add(Pair(it, false))
                }
            } else {
                permissionList.add(Pair(it, false))
            }
        }
        return permissionList
    }

    /**
     * 按账户名对权限列表分组
     */
    fun mapToAccountAndPermissionItemsWith(permissions: List<PermissionItem>): Map<String, List<PermissionItem>> {
        // LinkedHashMap keeps accounts in first-seen order, and each list keeps input order.
        val map = LinkedHashMap<String, MutableList<PermissionItem>>()
        permissions.forEach {
            val list = map[it.account]
            if (list != null) {
                list.add(it)
            } else {
                map[it.account] = mutableListOf(it)
            }
        }
        return map
    }

    fun checkExistWith(permission: PermissionItem, walletTable: WalletTable): Boolean {
        if (permission.account == walletTable.accountName) {
            walletTable.queryWalletData().forEach {
                // One data row must match both the permission name and the key.
                if (permission.name == it.permission && permission.key == it.address) {
                    return true
                }
            }
        }
        return false
    }
}
