/*
 * Holds the current wallet, its SOLLAZA token entry and the lock-up screen's LiveData, and turns
 * history-query JSON into transfer records. The wallet and token entry are read from the database
 * once and cached, so the loaders share them. loadRecords fetches one page and posts page 1 and
 * later pages to separate LiveData. parseRecords derives each record's status and progress from
 * how far its block lies past lastBlockNum, measured against blockWindow. buildUnlockParams
 * assembles the argument map for an unlock action.
 */
package app.wallet5

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.dispatch.ActionDispatcher
import app.feature.TaskHandler
import app.listener.DispatchCallbackB
import app.tron.BaseViewModel
import app.util.HistoryQuery
import app.util.AppUtils
import app.wallet.flash.AmountFormatUtil
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import io.solvotec.jeos.Name
import io.solvotec.jeos.exception.NameConversionException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable

/**
 * Lock-up and transfer-record state for the current wallet's SOLLAZA token; pages are 1-based with
 * 20 records each.
 */
class LockUpViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The JvmName keeps this property's getter from clashing on the JVM with the getWallet()
     * function below; the lazy database load happens only through getWallet().
     */
    @get:JvmName("walletValue")
    var wallet: WalletTable? = null
    private var walletToken: WalletTokenTable? = null
    /**
     * LockUpLoader resets this page number to 1, and StatusHandler increments it before loading
     * the next page.
     */
    var page = 1
    /**
     * Span of blocks used as the denominator of a record's progress in parseRecords.
     */
    val blockWindow = 336
    /**
     * Zero means the head block is not known yet; while it is zero, parseRecords gives every
     * record status 0.
     */
    var lastBlockNum = 0L
    val pageLoaded = MutableLiveData<Boolean>()
    val lockUpLoaded = MutableLiveData<Boolean>()
    val totalAmount = MutableLiveData<String>()
    val lockUpDetails = MutableLiveData<List<SollazaLockUpDetail>>()
    val nextPageRecords = MutableLiveData<List<TransferRecordTable>>()
    val firstPageRecords = MutableLiveData<List<TransferRecordTable>>()

    /**
     * Returns one record per entry in data.find_sollaza_tokens_action, or an empty list when that
     * array is missing or empty. Entries without action.rawData or rawData.act.data are skipped.
     * Throws when no wallet or wallet token can be loaded.
     */
    fun parseRecords(json: JSONObject): ArrayList<TransferRecordTable> {
        val walletTable = checkNotNull(getWallet())
        val walletTokenTable = checkNotNull(getWalletToken())
        val recordsArray =
            json.optJSONObject("data")?.optJSONArray("find_sollaza_tokens_action")
        val size = recordsArray?.length() ?: 0
        if (size > 0) {
            val records = arrayListOf<TransferRecordTable>()
            // One formatter serves the whole batch, and block_time is read as a UTC time with
            // milliseconds.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            for (index in 0 until size) {
                val recordObject = recordsArray?.optJSONObject(index)
                val actionObject = recordObject?.optJSONObject("action")
                val rawDataObject = actionObject?.optJSONObject("rawData") ?: continue
                val actObject = rawDataObject.optJSONObject("act")
                val dataObject = actObject?.optJSONObject("data") ?: continue
                val blockNum = rawDataObject.optLong("block_num")
                val receiptObject = rawDataObject.optJSONObject("receipt")
                // The sequence is zero when the receipt is absent.
                var globalSequence = receiptObject?.optLong("global_sequence", 0) ?: 0L
                var from = dataObject.optString("from")
                var to = dataObject.optString("to")
                val quantityObject = dataObject.optJSONObject("quantity")
                // Takes the nested quantity.quantity string when quantity is an object; otherwise
                // it reads quantity itself as a string.
                var quantity =
                    quantityObject?.optString("quantity") ?: dataObject.optString("quantity")
                val memo = dataObject.optString("memo")
                AppUtils.logUtils(memo)
                // the counterparty is the sender unless this wallet sent the transfer
                if (!TextUtils.equals(from, walletTable.accountName)) {
                    to = from
                }
                // The ParsePosition overload returns null instead of throwing on an unparsable
                // date, which leaves timestamp at 0.
                val blockTimestamp = format.parse(rawDataObject.optString("block_time"), ParsePosition(0))
                val timestamp = blockTimestamp?.time ?: 0L
                val height = blockNum - lastBlockNum
                // Example: lastBlockNum 1000 and block_num 1100 give height 100, status 1 and
                // calcProgress(236, 336). A block at or below lastBlockNum, or a lastBlockNum
                // still at 0, gives status 0.
                val status = if (lastBlockNum > 0 && height > 0) 1 else 0
                val percent = AmountFormatUtil.calcProgress((blockWindow - height).toLong(), blockWindow.toLong())

                val recordTable = TransferRecordTable(
                    0,
                    walletTable.id,
                    walletTable.networkId,
                    walletTokenTable.tokenId,
                    walletTable.accountName,
                    to,
                    TextUtils.equals(from, walletTable.accountName),
                    timestamp,
                    quantity,
                    rawDataObject.optString("trx_id") ?: "",
                    memo,
                    status,
                    percent,
                    globalSequence
                )
                // Keeps the whole raw entry on the record as JSON text.
                recordTable.trxstr = recordObject.toString()
                records.add(recordTable)
            }
            return records
        } else
            return arrayListOf()
    }

    /**
     * Starts an asynchronous lookup of the node URL on the io scheduler. The lookup is mapped
     * through DispatchCallbackB and delivered on the main thread to TaskHandler or
     * ActionDispatcher along with the returned LiveData. The subscription is registered with the
     * view model, and the method returns before any value arrives.
     */
    fun fetchBlockHeight(): MutableLiveData<Long> {
        val result = MutableLiveData<Long>()
        val urlSource = Observable.create(RpcUrlSource(this))
        val function = DispatchCallbackB(0)
        val subscription = urlSource.map(function)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(TaskHandler(result, this, 5), ActionDispatcher(result, this, 27),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addSubscription(subscription)
        return result
    }

    @Throws(NameConversionException::class)
    fun buildUnlockParams(account: String, lockupDetail: SollazaLockUpDetail?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        val quantity = hashMapOf<String, Any>(
            "quantity" to (lockupDetail?.balance?.quantity ?: ""),
            "contract" to (lockupDetail?.balance?.contract ?: "")
        )
        result["owner"] = Name(account).toString()
        result["quantity"] = quantity
        result["expiration"] = lockupDetail?.lockTimestamp ?: ""
        result["memo"] = "examplewallet unlock"
        return result
    }

    @Synchronized // the lock-up load and the block-height source ask at once: each gets the wallet with its node
    fun getWallet(): WalletTable? {
        if (wallet == null) {
            wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            wallet?.queryNetwork()?.queryRpcUrl()
            wallet?.queryWalletData() // its keys, which the Transfer and Unlock taps' watch-wallet check reads
        }
        return wallet
    }

    @Throws(IllegalStateException::class)
    fun getWalletToken(): WalletTokenTable? {
        if (walletToken == null) {
            val walletTable = getWallet() ?: throw IllegalStateException("Required value was null.")
            // The SOLLAZA token entry for this wallet; cached, and retried while null.
            walletToken = DBHelper.instance.walletTokenDao()
                .getByWalletIdAndTokenId(walletTable.id, Token.SOLLAZA.id)
            walletToken?.queryToken()
        }
        return walletToken
    }

    companion object {
        @Throws(JSONException::class)
        fun loadRecords(viewModel: LockUpViewModel, page: Int) {
            val walletTable = checkNotNull(viewModel.getWallet())
            val walletTokenTable = checkNotNull(viewModel.getWalletToken())
            val jsonString = HistoryQuery.queryTokenActions(
                walletTable.accountName, walletTokenTable.token.name,
                (page - 1) * 20, 20
            )
            if (jsonString != null) {
                val records = viewModel.parseRecords(JSONObject(jsonString))
                if (page == 1) viewModel.firstPageRecords.postValue(records)
                else viewModel.nextPageRecords.postValue(records)
            }
        }
    }
}
