/*
 * Helpers that resolve a network from a chain name or from the current wallet, load the current
 * wallet with its related rows, read saved failed and successful order-id lists from preferences,
 * and load a coin's icon into an ImageView.
 */
package app.wallet.flash

import androidx.annotation.WorkerThread
import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.model.VelleRaCoin
import app.prefs.PreferenceStore
import android.widget.ImageView
import com.google.gson.reflect.TypeToken

/**
 * 根据链类型查询网络
 */
@WorkerThread
fun findNetwork(chainType: String): NetworkTable {
    // A non-empty chainType wins; otherwise the current wallet's network is used, and every miss
    // falls back to Network.EOS.
    return if (chainType.isNotEmpty()) {
        Network.getByChainName(chainType, Network.EOS)
    } else {
        // This reads the database through currentWallet, which is why findNetwork is also marked
        // @WorkerThread.
        val wallet = currentWallet()
        if (wallet == null) {
            Network.EOS
        } else {
            Network.getByNetWorkId(wallet.networkId, Network.EOS)
        }
    }
}

/**
 * 查询当前账户
 */
@WorkerThread
fun currentWallet(): WalletTable? {
    // Returns null when no wallet has nowWalletId; otherwise it loads the network and its RPC URL,
    // the wallet data, and each wallet token's token onto the same object, then returns it.
    return DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)?.let {
        it.queryNetwork()?.let { network ->
            network.queryRpcUrl()
        }
        it.queryWalletData()
        it.queryWalletTokens()?.let { walletTokens ->
            walletTokens.forEach { walletToken -> walletToken.queryToken() }
        }
        it
    }
}

/**
 * 获取失败订单
 */
fun failedOrderIds(): List<String> {
    // A missing, empty or unparseable value gives an empty list; successOrderIds follows the same
    // rule under its own key.
    val s = PreferenceStore.getString("flash_exchange_fail_order_id", "").orEmpty()
    return if (s.isEmpty()) {
        emptyList()
    } else {
        try {
            val type = object : TypeToken<List<String>>() {}.type
            AppUtils.gson.fromJson(s, type) as List<String>
        } catch (e: Exception) {
            emptyList()
        }
    }
}

/**
 * 获取成功订单
 */
fun successOrderIds(): List<String> {
    val s = PreferenceStore.getString("flash_exchange_success_order_id", "").orEmpty()
    return if (s.isEmpty()) {
        emptyList()
    } else {
        try {
            val type = object : TypeToken<List<String>>() {}.type
            AppUtils.gson.fromJson(s, type) as List<String>
        } catch (e: Exception) {
            emptyList()
        }
    }
}

/**
 * 显示coinIcon
 */
fun ImageView.loadCoinIcon(coin: VelleRaCoin?) {
    // A null coin passes a null model to Glide.
    com.bumptech.glide.Glide.with(this)
        .load(coin?.symbolIcon)
        .into(this)
}
