/*
 * Checks whether an account name exists on an EOS-style chain and posts the answer to the given
 * LiveData. BTC and USDT chains skip the lookup and post true. check() reports only through
 * postValue, so it can run on a worker thread.
 */
package app.wallet.deposit

import androidx.lifecycle.MutableLiveData
import app.eos.EosRpcService
import com.soldedex.iso.dbcore.constant.Network
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.net.response.AccountResponse

/**
 * 检查EOS和联盟链账户
 */
class AccountNameChecker(private val chainType: String, private val account: String, private val validLiveData: MutableLiveData<Boolean>) {

    fun check() {
        if (chainType == Network.BTC.chainName
            || chainType == Network.USDT.chainName
            || chainType == Network.USDT.chainName) {
            validLiveData.postValue(true)
            return
        }

        // EOS and BOS use their own RPC URL and any other chain falls to MEETONE's; the URL may be
        // null when queryRpcUrl() returns none.
        val rpcUrl: String? =
            when (chainType) {
                Network.EOS.chainName -> Network.EOS
                Network.BOS.chainName -> Network.BOS
                else -> Network.MEETONE
            }.queryRpcUrl()?.toUrl()


        // True only for a non-error response with a non-null, non-empty account_name; an error
        // response or any exception gives false.
        val result = try {
            val response: AccountResponse = StartFactory.build(EosRpcService(rpcUrl)).accountInfo(account).send()
            if (!response.isError) {
                response.account_name?.isNullOrEmpty()?.not() ?: false
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
        validLiveData.postValue(result)
    }
}
