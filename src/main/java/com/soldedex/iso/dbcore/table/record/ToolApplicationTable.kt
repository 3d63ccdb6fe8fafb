/*
 * Room entity for rows of tb_wallet_small_tool, each a tool entry with names, icon, route, sort
 * order and network. buildBundle writes wallet values into placeholders in route, and navigation
 * then opens the dapp screen through Router with that route as its url. When route holds
 * placeholders, call buildBundle before navigation.
 */
package com.soldedex.iso.dbcore.table.record

import android.os.Bundle
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import router.Router
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable

@Keep
@Entity(tableName = "tb_wallet_small_tool", indices = [(Index(value = ["id"], unique = true))])
data class ToolApplicationTable(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    @ColumnInfo
    var name: String,
    @ColumnInfo
    var nameEn: String,
    @ColumnInfo
    var iconPath: String,
    @ColumnInfo
    var isAdd: Int,
    @ColumnInfo
    var canEdit: Int,
    @ColumnInfo
    var route: String,
    var baseName: String,
    @ColumnInfo
    var sort: Int,
    @ColumnInfo
    var type: Int,
    @ColumnInfo
    var dappId: String,
    @ColumnInfo
    var networkId: Int,
) {
    // Not stored by Room, so rows read from the table start with an empty Bundle; nor written to the tool list's
    // JSON cache (ToolRepository), which keeps the columns.
    @Ignore
    @Transient
     var bundle: Bundle = Bundle()

    fun buildBundle(wallet: WalletTable?): ToolApplicationTable {

        // A null wallet leaves route unchanged. The replacements overwrite route itself, so a
        // second call finds no placeholders left.
        wallet?.let {
            if (route.contains("#{address}")) {
                // Both #{address} and #{account} take accountName; for example "x?to=#{address}"
                // with accountName "abc" becomes "x?to=abc".
                route = route.replace("#{address}", wallet.accountName)
            }
            if (route.contains("#{account}")) {
                route = route.replace("#{account}", wallet.accountName)
            }
            if (route.contains("#{chainType}")) {
                route = route.replace("#{chainType}", wallet.network.baseChain.name.lowercase())
            }
        }
        return this
    }

    fun navigation() {
        // Looks up baseName, with Network.EOS passed as the second argument.
        val chain = Network.getByChainName(baseName, Network.EOS)
        // The chain name goes under both "chainType" and "chain_type", and this row's id is sent
        // as "wallet_id".
        Router
            .getInstance()
            .build("/main/activity/dapp/api")
            .withString("url", route)
            .withString("chainType", chain.chainName)
            .withInt("chain_id", networkId)
            .withInt("wallet_id", id)
            .withString("chain_type", chain.chainName)
            .navigation()
    }
}
