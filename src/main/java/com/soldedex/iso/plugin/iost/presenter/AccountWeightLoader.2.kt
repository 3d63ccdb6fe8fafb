package com.soldedex.iso.plugin.iost.presenter

import androidx.constraintlayout.core.state.f_2
import androidx.constraintlayout.core.state.g_2
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AccountWeightLoader(private val block: (Map<String?, String?>) -> Unit) {

    suspend fun run() {
        val wallet = g_2.c(DBHelper, f_2.b(DBHelper))
        val url = wallet?.queryNetwork()?.queryRpcUrl()?.toUrl()
        // This throws if the wallet, its network or its RPC URL is missing.
        val iost = IostFactory.build(url!!)
        // Any failure while fetching account info leaves the map empty, so the callback reports
        // failure.
        val accountInfo = try {
            iost.accountInfo(wallet.accountName, true)
        } catch (e: Exception) {
            null
        }
        val map = mutableMapOf<String?, String?>()
        accountInfo?.let {
            for (s in it.permissions.keys) {
                // Maps each permission name to its threshold. A missing entry adds a null key.
                map.put(accountInfo.permissions[s]?.name, accountInfo.permissions[s]?.threshold)
            }
        }

        // The result is delivered on the main thread
        withContext(Dispatchers.Main) {
            AccountWeightCallback(map, block).run()
        }
    }
}
