/*
 * Reads the current wallet's account from its network's RPC endpoint and reduces its permissions
 * to a map from permission name to threshold. The result is then handed back on the main thread.
 * loadAccountWeight checks the map itself, while AccountWeightLoader passes it to
 * AccountWeightCallback. Both run their database and network work on the caller's dispatcher, so
 * callers are expected to be off the main thread.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.image.LogUtil

suspend fun loadAccountWeight(block: (Map<String?, String?>) -> Unit) {
    val companion = DBHelper.Companion
    val table = companion.instance.walletDao().getById(companion.instance.nowWalletId)
    val url = table?.queryNetwork()?.queryRpcUrl()?.toUrl()
    // This throws if there is no current wallet or its network has no RPC URL, before any request
    // is made.
    val iost = IostFactory.build(url!!)
    // A failed request is turned into null, which leaves the map empty rather than throwing to the
    // caller.
    val account = try {
        iost.accountInfo(table.accountName, true)
    } catch (e: Exception) {
        null
    }

    // Maps each permission name to its threshold
    val map: MutableMap<String?, String?> = mutableMapOf()
    account?.let { accountBean ->
        accountBean.permissions.keys.forEach {
            // The key is the permission's name, not the entry key, so two permissions with the
            // same name keep only the later threshold.
            map[accountBean.permissions[it]?.name] = accountBean.permissions[it]?.threshold
        }
    }

    withContext(Dispatchers.Main) {
        // An empty map, from a failed request or an account with no permissions, is only logged,
        // and block is never called.
        if (map.isNullOrEmpty()) {
            LogUtil.logStringResource(R.string.get_domain_faild)
        } else {
            block(map)
        }
    }
}

/**
 * Same lookup as loadAccountWeight, but an empty map is still passed on, and the handling of it is
 * left to AccountWeightCallback.
 */
internal class AccountWeightLoader(private val block: (Map<String?, String?>) -> Unit) {

    suspend fun run() {
        val wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
        val url = wallet?.queryNetwork()?.queryRpcUrl()?.toUrl()
        val iost = IostFactory.build(url!!)
        val accountInfo = try {
            iost.accountInfo(wallet.accountName, true)
        } catch (e: Exception) {
            null
        }
        val map = mutableMapOf<String?, String?>()
        accountInfo?.let {
            for (s in it.permissions.keys) {
                map.put(accountInfo.permissions[s]?.name, accountInfo.permissions[s]?.threshold)
            }
        }

        // The result is delivered on the main thread
        withContext(Dispatchers.Main) {
            AccountWeightCallback(map, block).run()
        }
    }
}
