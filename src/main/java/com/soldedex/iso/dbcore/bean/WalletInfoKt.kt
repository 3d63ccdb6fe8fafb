/*
 * Saves an imported wallet into the local database and makes it the current wallet. The wallet row
 * is found by account and network and inserted only when absent, so repeated imports reuse its id.
 * The data rows written next depend on the network's base chain. A default token link is added if
 * missing, and the id is stored in nowWalletId.
 */
@file:JvmName("WalletInfoKt")

package com.soldedex.iso.dbcore.bean

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable

fun WalletInfo.insertToDB() {
    val dao = DBHelper.getInstance().db.walletDao()
    var walletId: Int
    val walletTable = dao.getByAccountName(account, networkId)
    if (walletTable == null) {
        // 第一次导入钱包
        val walletTable = WalletTable(
            id = 0,
            walletName = walletName,
            networkId = networkId,
            accountName = account
        )
        // The row id returned by insert becomes the wallet id used by every row below.
        walletId = dao.insert(walletTable).toInt()
    } else {
        // 多次导入同一地址
        walletId = walletTable.id
    }

    // 插入
    val network = Network.getByNetWorkId(networkId, Network.EOS)
    // On EOS or IOST each permission item gets its own row sharing the same private key and
    // mnemonic; an empty item list writes no data row.
    if (network.baseChainId == BaseChain.EOS.id || network.baseChainId == BaseChain.IOST.id) {
        permissionItems.forEach {
            val walletDataTable = WalletDataTable(
                0,
                walletId,
                address = it.key,
                data = privateKey,
                permission = it.name,
                mnemonic = mnemonic,
                weight = it.weight.toString() // 权限权重
            )
            DBHelper.getInstance().db.walletDataDao().insert(walletDataTable)
        }
    } else {
        // Other chains store a single row addressed by the account name, with empty permission and
        // weight.
        DBHelper.getInstance().db.walletDataDao().insert(
            WalletDataTable(
                0,
                walletId,
                address = account,
                data = privateKey,
                permission = "",
                mnemonic = mnemonic,
                weight = ""
            )
        )
    }

    // 默认代币信息:EOS
    val defaultToken = Token.getByNetworkId(networkId, Token.EOS)
    val exist = DBHelper.getInstance().db.walletTokenDao().getByWalletIdAndTokenId(walletId, defaultToken.id)
    // The token link starts at balance 0.0000 and is marked selected.
    if (exist == null) {
        val token = WalletTokenTable(
            0,
            tokenId = defaultToken.id,
            walletId = walletId,
            balance = "0.0000",
            select = true
        )
        DBHelper.getInstance().db.walletTokenDao().insert(token)
    }

    DBHelper.getInstance().nowWalletId = walletId
}
