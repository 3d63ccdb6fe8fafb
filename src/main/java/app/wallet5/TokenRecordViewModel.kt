/*
 * Holds the wallet, token entry and LiveData for a list of lock transactions, and builds that list
 * from history-query JSON. The wallet is loaded from the database once and cached. walletToken is
 * public and must be set before buildRecords, which fails otherwise. page counts the pages already
 * requested, starting at 0.
 */
package app.wallet5

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.exchange.LockTransactionInfo
import app.tron.BaseViewModel
import app.util.HistoryQuery
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import org.json.JSONException
import org.json.JSONObject

class TokenRecordViewModel(application: Application) : BaseViewModel(application) {
    private var wallet: WalletTable? = null
    var walletToken: WalletTokenTable? = null
    var page = 0
    val loaded = MutableLiveData<Boolean>()
    val succeeded = MutableLiveData<Boolean>()
    val pageOneRecords = MutableLiveData<List<LockTransactionInfo>>()
    val records = MutableLiveData<List<LockTransactionInfo>>()

    fun getWallet(): WalletTable? {
        if (wallet == null) {
            wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            wallet?.queryNetwork()
            wallet?.network?.queryRpcUrl()
        }
        return wallet
    }

    @Throws(JSONException::class)
    fun buildRecords(skip: Int): ArrayList<LockTransactionInfo> {
        val table = checkNotNull(wallet)
        val token = checkNotNull(walletToken)
        val jsonString = HistoryQuery.queryTokenActions(table.accountName, token.token.symbol, skip)
        val jsonObject = JSONObject(jsonString ?: "")
        val byteTrxActionsArray =
            jsonObject.optJSONObject("data")?.optJSONArray("find_sollaza_tokens_action")
        val list = ArrayList<LockTransactionInfo>()
        val length = byteTrxActionsArray?.length() ?: 0
        for (i in 0 until length) {
            val byteTrxActionObj = byteTrxActionsArray?.optJSONObject(i)
            //解析
            val actionObj = byteTrxActionObj?.optJSONObject("action")
            val objectObj = actionObj?.optJSONObject("rawData")
            val motionObj = objectObj?.optJSONObject("act")
            val objData = motionObj?.optJSONObject("data")
            val timeString = objectObj?.optString("block_time")
            val fromAddress = objData?.optString("from")
            val toAddress = objData?.optString("to")
            val sell = objData?.optJSONObject("quantity")
            val amount = sell?.optString("quantity")
            if (fromAddress != null && toAddress != null && timeString != null && amount != null) {
                list.add(LockTransactionInfo(fromAddress, toAddress,timeString, amount))
            }
        }
        return list
    }

}
