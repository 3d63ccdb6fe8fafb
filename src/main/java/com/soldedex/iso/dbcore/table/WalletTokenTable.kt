/*
 * Stores one row per token held by a wallet, with its balance, selection flag, position, state and
 * two balance snapshots; the unique index forbids a second row for the same token and wallet. The
 * wallet and token properties are not stored. They are filled by the query methods through
 * DBHelper's DAOs, and reading them first throws because they are lateinit.
 */
package com.soldedex.iso.dbcore.table

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token

@Keep
@Entity(
    indices = [Index(value = ["token_id", "wallet_id"], unique = true)],
    tableName = "tb_wallet_token"
)
data class WalletTokenTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo(name = "token_id")
    var tokenId: Int,
    @ColumnInfo(name = "wallet_id")
    var walletId: Int,
    @ColumnInfo
    var balance: String = "0",
    @ColumnInfo
    var select: Boolean = false,
    @ColumnInfo
    var pos: Int = 9999,
    @ColumnInfo
    var state: Int = 0
) {

    @ColumnInfo
    var pre_usdt_balance: String = "0"           //前一刻的资产余额 不一定是以usdt结算

    @ColumnInfo
    var last_usdt_balance: String = "0"          //最后一刻的资产余额 不一定是以usdt结算


    @Ignore
    lateinit var wallet: WalletTable

    fun queryWallet(): WalletTable {
        // Throws a NullPointerException when no wallet row has this walletId.
        wallet = DBHelper.getInstance().getWalletDao().getById(walletId)!!
        return wallet
    }

    @Ignore
    lateinit var token: TokenTable

    // Falls back to the network's EOS token when the stored token no longer exists
    fun queryToken(): TokenTable {
        // Calls queryWallet only on the fallback path, so the wallet property is set as a side
        // effect only when the token lookup misses.
        token = DBHelper.getInstance().getTokenDao().getById(tokenId)
            ?: Token.getByNetworkId(queryWallet().networkId, Token.EOS)!!
        return token
    }

    fun queryTokenOrNull(): TokenTable? {
        val byId = DBHelper.getInstance().getTokenDao().getById(tokenId)
        // On a miss the token property keeps its earlier value, or stays uninitialized.
        byId?.let { token = it }
        return byId
    }

    override fun toString(): String {
        // Leaves out the lateinit relations, which would throw if unset, and the two snapshot
        // balances.
        return "WalletTokenTable(id=$id, tokenId=$tokenId, walletId=$walletId, balance='$balance', select=$select, pos=$pos, state=$state)"
    }
}
