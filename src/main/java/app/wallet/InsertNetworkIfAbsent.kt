/*
 * Removes a custom network with its tokens, RPC nodes and address-book entries, but refuses while
 * any wallet still belongs to it, posting ControlSignal.Timeout instead. The deletes run in one
 * transaction. Success posts the removed network's id to result, and failure posts Interrupted.
 */
package app.wallet

import app.signal.ControlSignal
import app.wallet.bean.CustomNetworkBean
import com.soldedex.iso.dbcore.DBHelper

internal suspend fun CustomNetworkViewModel.insertNetworkIfAbsent(networkConfig: CustomNetworkBean) {
    loading.postValue(true)
    if (DBHelper.getInstance().walletDao().getByNetworkId(networkConfig.networkId).orEmpty().isNotEmpty()) {
        loading.postValue(false)
        result.postValue(Result.failure(ControlSignal.Timeout))
        return
    }
    if (executeTransaction {
            //删除网络
            DBHelper.getInstance().db.networkDao().deleteAll(
                checkNotNull(DBHelper.getInstance().db.networkDao().getById(networkConfig.networkId))
            )
            //删除Token
            DBHelper.getInstance().db.tokenDao().deleteAll(
                *DBHelper.getInstance().db.tokenDao().getByNetworkId(networkConfig.networkId).orEmpty().toTypedArray()
            )
            //删除节点
            DBHelper.getInstance().db.rpcUrlDao().deleteAll(
                *DBHelper.getInstance().db.rpcUrlDao().getByNetworkId(networkConfig.networkId).orEmpty().toTypedArray()
            )
            //删除地址簿
            DBHelper.getInstance().db.contactAddressDao().deleteAll(
                *DBHelper.getInstance().db.contactAddressDao().getByNetworkId(networkConfig.networkId).toTypedArray()
            )
        }) {
        result.postValue(Result.success(networkConfig.networkId))
    } else {
        result.postValue(Result.failure(ControlSignal.Interrupted))
    }
    loading.postValue(false)
}
