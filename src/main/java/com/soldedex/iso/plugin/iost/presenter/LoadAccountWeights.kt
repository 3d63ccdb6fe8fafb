/*
 * Reads the current wallet's account from its network's IOST RPC node and collects each
 * permission's name mapped to its threshold. The callback gets the map on the main thread; an
 * empty map, whether from a failed request or no permissions, is only logged as a string resource.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.image.LogUtil
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载账户权限
 */
internal suspend fun loadAccountWeights(block: (defaultWeight: MutableMap<String?, String?>) -> Unit) {
    val wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
    val network = wallet?.queryNetwork()
    val rpcUrl = network?.queryRpcUrl()?.toUrl()
    val httpManager = IostFactory.build(rpcUrl!!)
    // Any exception from the request becomes null, which leaves the map empty and leads to the log
    // branch.
    val accountNode = try {
        httpManager.accountInfo(wallet!!.accountName, true)
    } catch (e: Exception) {
        null
    }
    val defaultWeight = mutableMapOf<String?, String?>()
    if (accountNode != null) {
        // Keys are permission names, so two permissions with the same name keep only the later
        // threshold.
        for (key in accountNode.permissions.keys) defaultWeight[accountNode.permissions[key]?.name] =
            accountNode.permissions[key]?.threshold
    }
    withContext(Dispatchers.Main) {
        if (defaultWeight.isEmpty()) LogUtil.logStringResource(R.string.get_domain_faild)
        else block(defaultWeight)
    }
}
