/*
 * Runs a transfer screen for BTC and Omni USDT. It loads the current wallet and its tokens from
 * the database off the main thread, fetches miner fee rates and unspent outputs, and fills the
 * view. Control starts in onBindView, which wires the listeners and calls getWallet; applyWallet
 * then calls getMiner and getWalletTokenList, and applyWalletTokenList calls initUTXOInfo and
 * getBalance. initUTXOInfo replaces the four transaction and fee use cases with new ones built on
 * the fetched outputs; until it finishes they are null, and the safe calls on them do nothing.
 * onConfirmClick checks the input, builds a BTC or Omni transaction and passes it to
 * goToConfirmWithCheck; selectedPair, usdtPairList, unSpentUTXOList, isflage and mflage are state
 * shared across these steps.
 */
package com.soldedex.iso.plugin.btc.presenter

import app.wallet.keys.WalletAddressUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import org.bitcoinj.core.UTXO as Utxo
import app.config.AppConstants
import app.config.OmniWalletLoader
import app.config.WalletBalanceFetcher
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import app.transfer.AddressGroup
import app.transfer.BtcFeeUseCase
import app.transfer.BtcTxBuilderTask
import app.transfer.OmniFeeUseCase
import app.transfer.SendBtcUserParams
import app.transfer.SendOmniUseCase
import app.transfer.SendOmniUserParams
import app.transfer.TransactionInfo
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.BtcMinerGeeBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.base.view.ITransferView
import com.soldedex.iso.plugin.btc.BTCUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util.AppUtils
import app.dialog.AddressPickerDialog
import app.dialog.NotFoundUtxoDialog
import app.dialog.SelectTokenDialog
import app.dialog.SimpleConfirmDialog
import app.wallet.flash.AmountFormatUtil
import app.ui.holder.AppStyles
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.core.expansion.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api2.ApiServices
import okhttp3.Request
import org.bitcoinj.core.Address
import org.bitcoinj.core.Coin
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.script.Script
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import app.dialog2.ConfirmDialog
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.io.IOException
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * Reaches its screen through BasePresenter's nullable `view`. Safe calls skip a step when no view
 * is attached, but the `!!` uses throw in that case.
 */
class TransferPresenter : BasePresenter<ITransferView>() {

    /**
     * JVM-static forwarders for callers holding a presenter instance. Each one hands off to an
     * instance method or to a listener on the view, so the behaviour lives in the instance code.
     */
    companion object {
        /** An address posted on "isflage" (SwitchObserver kind 1), as onBindView's observer. */
        @JvmStatic
        fun onAddressResult(presenter: TransferPresenter, address: String?) = presenter.fillAddress(address)

        /** The low-fee warning's cancel (NavigationClickListener kind 1), as goToConfirmWithCheck's left listener: nothing more than closing. */
        @JvmStatic
        fun onTransferTipClick(v: View?) {}

        /** PresenterFocusDispatcher kind 1: the focus change of the editedMoney field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.editedMoney?.onFocusChangeListener?.onFocusChange(view, hasFocus)

        /** FocusLossHandler kind 3: the focus change of the editAccount field, handled by the listener onBindView set on it. */
        @JvmStatic
        fun onAccountFocusChanged(presenter: TransferPresenter, view: View?, hasFocus: Boolean) =
            presenter.view?.editAccount?.onFocusChangeListener?.onFocusChange(view, hasFocus)

        /** The low-fee warning's confirm (ClickActionDispatcher kind 0): opens the confirm page, as goToConfirmWithCheck. */
        @JvmStatic
        fun onTransferClick(transaction: TransactionInfo, presenter: TransferPresenter, v: View?) {
            // Sends the transaction as JSON with request code 33, the same route and code that
            // goToConfirmWithCheck uses. onActivityResult acts only on codes 34, 35 and 37.
            ARouter.getInstance().build("/main/activity/btc/confirm/transfe")
                .withString("transaction", AppUtils.toJsonString(transaction)).navigation(presenter.view as AppCompatActivity, 33)
        }
    }

    private val bit: WalletBalanceFetcher by lazy { WalletBalanceFetcher() }
    /**
     * Built on first use, which is inside initUsdtPairList on the IO dispatcher.
     */
    private val omni: OmniWalletLoader by lazy { OmniWalletLoader() }

    /**
     * The context comes from the view at first use. initUTXOInfo shows this dialog, and
     * initUsdtPairList and onDetachView dismiss it.
     */
    private val loading: LoadingDialog by lazy {
        LoadingDialog(view?.getContext(), "loading")
    }

    private val selectedUTXOList = mutableListOf<Utxo>()

    /**
     * Holds the outputs from the latest fetch in initUTXOInfo, which clears and refills it on
     * every fetch. checkForUtxo reads it to find out whether a USDT sending address owns any
     * output.
     */
    private val unSpentUTXOList = mutableListOf<Utxo>()

    /**
     * This field and the three below it stay null until initUTXOInfo's coroutine assigns them.
     * Every later token selection replaces all four with instances built on the newly fetched
     * list.
     */
    private var buildBtcTransaction: BtcTxBuilderTask? = null

    private var estimatedBtcMinerFeeUseCase: BtcFeeUseCase? = null

    private var estimatedOmniMinerFeeUseCase: OmniFeeUseCase? = null

    private var buildOmniTransaction: SendOmniUseCase? = null

    /**
     * Programmatic address fills set it to false, so that text change runs no history search.
     */
    internal var isflage = true
    /**
     * Set to true by a scan result that also fills in the amount, so the amount watcher skips its
     * balance clamp once. The watcher sets it back to false on the next text change it sees.
     */
    private var mflage = false


    /**
     * Holds (address, Omni balance) pairs with a positive balance, largest first, as written by
     * initUsdtPairList.
     */
    private var usdtPairList = mutableListOf<Pair<String, BigDecimal>>()
    /**
     * The USDT sending address chosen by the user, with its balance. It is null before any choice
     * is made. onConfirmClick uses its address as the Omni sender.
     */
    private var selectedPair: Pair<String, BigDecimal>? = null
    /**
     * Called once, from applyWallet, after any amount from the bundle has been filled in. That
     * pre-filled amount is therefore never clamped.
     */
    private fun addEditedMoneyChangedListener() {
        view?.editedMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing to check for blank input.
                if (sequence.isNullOrBlank()) return
                if (!mflage) {
                    // Text that does not parse, such as ".", returns early. With balances "1.5",
                    // typing "2" gives compareTo 1, so the text becomes "1.5" and the cursor moves
                    // to the end.
                    if ((sequence.toString().trim().toBigDecimalOrNull() ?: return).compareTo(
                            BigDecimal(view?.balances ?: "0")
                        ) == 1) {
                        // This setText fires onTextChanged again with the balance itself. That
                        // comparison gives 0, so the watcher does not loop.
                        view?.editedMoney?.setText(view?.balances ?: "")
                        view?.editedMoney?.setSelection(view?.editedMoney?.length() ?: 0)
                    }
                } else {
                    // Uses up the one-time skip that a scan result set.
                    mflage = false
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        // Replaces any earlier focus listener on this field; the companion's onFocusChanged calls
        // this one. Leaving the field re-estimates fees with the new amount.
        view?.editedMoney?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                updateMinerFee()
            }
        }
    }

    /**
     * Decodes each output script's destination address for NETWORK_PARAMETERS and compares it as a
     * string with the pair's address. Returns true at the first match, and false for an empty
     * list.
     */
    private fun checkForUtxo(pair: Pair<String, BigDecimal>): Boolean {
        unSpentUTXOList.forEach {
            if (it.script.getToAddress(AppConstants.NETWORK_PARAMETERS, false).toString() == pair.first) {
                return true
            }
        }
        return false
    }

    /**
     * With no pairs loaded it fetches the outputs for USDT, and initUsdtPairList then makes the
     * choice. With exactly one pair it selects that pair; with two or more it shows the address
     * picker.
     */
    internal fun checkUsdtList() {
        if (usdtPairList.isEmpty()) {
            initUTXOInfo(Token.USDT)
            return
        }
        if (usdtPairList.size < 2) {
            usdtPairList.firstOrNull()?.let {
                selectTransferAddressWith(it)
            } ?: selectTransferAddressWith()
        } else {
            showChooseDialog()
        }
    }

    /**
     * 获取余额
     */
    @SuppressLint("CheckResult")
    fun getBalance() {
        // Without a view there is nothing to look up or display.
        if (view == null) return
        // Runs on an IO thread and emits the formatted balance together with the token's
        // precision. A `!!` that fails inside this block reaches the error handler below, which
        // shows "0".
        Flowable.create<Pair<String, Int>>({
            val token = DBHelper.instance.tokenDao.getByNetworkIdAndAddressAndSymbol(
                view?.walletInformation!!.networkId,
                view?.ITokenAddress!!,
                view?.name!!
            )
            val balance = if (token != null) {
                val tokenBalance = DBHelper.instance.walletTokenDao.getByWalletIdAndTokenId(
                    view?.walletInformation!!.id, token.id
                )
                if (tokenBalance != null) {
                    tokenBalance.queryToken()
                    val balances =
                        if (Network.BTC.id == view?.walletInformation!!.networkId && Token.USDT.symbol == view?.name) {
                            if (view?.walletInformation?.show_usdt_account == true) {
                                tokenBalance.pre_usdt_balance
                            } else {
                                tokenBalance.last_usdt_balance
                            }
                        } else tokenBalance.balance
                    PagerTokenAccuracyFormatUtil.assetPageTokenNumList(balances, tokenBalance.token)
                } else
                    "0"
            } else {
                "0"
            }
            // When no token row exists, the precision falls back to Token.EOS.
            it.onNext(Pair(balance, (token ?: Token.EOS).precision))
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                (view as? IBaseView)?.getLifecycleOwner()?.lifecycle?.currentState
                    ?.equals(Lifecycle.State.DESTROYED) == false
            }
            .subscribe({
                // onConfirmClick and the amount watcher compare against this string.
                view?.balances = it.first
                view?.editedMoney?.let { et ->
                    et.hint =
                        AppUtils.getApplication()
                            .getString(R.string.transfer_txt_balance, it.first, view?.name)
                }
                // Limits the amount field's input using the token precision emitted above.
                AppStyles.setAmountFilter(view?.editedMoney, it.second, 20)
            }, {
                it.printStackTrace()
                view?.balances = "0"
                view?.editedMoney?.let { et ->
                    et.hint =
                        AppUtils.getApplication()
                            .getString(R.string.transfer_txt_balance, view?.balances, view?.name)
                }
                // On error the precision comes from tokenTables, or from Token.EOS if that is
                // null.
                AppStyles.setAmountFilter(view?.editedMoney, (view?.tokenTables ?: Token.EOS).precision, 20)
            })
    }

    private fun getBlance(data: String): Pair<String, String> {
        return try {
            val split = data.split(" ")
            Pair(split[0], split[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
    }

    /**
     * get Miner Rate
     */
    private fun getMiner() {
        // Errors are only printed, so the fee fields keep their previous text.
        val disposable = ApiServices.tapiService.getBtcMinerFee().toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                applyMinerFee(it)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * Does nothing if quickBody is null. Example: fastestFee "20" gives a slow rate of 20 × 0.3 =
     * 6 and a fast rate of 20 × 0.6 = 12, each rounded half-up to whole numbers, while the rapid
     * rate stays 20.
     */
    private fun applyMinerFee(data: ApiResponse<BtcMinerGeeBean>) {
        data.quickBody()?.let {
            view?.minerFees = it.fastestFee
            view?.geTvSlowContent()?.text = (BigDecimal(view?.minerFees!!).multiply(
                BigDecimal("0.3")
            ).setScale(0, BigDecimal.ROUND_HALF_UP)).toString()
            view?.geTvFastContent()?.text = (BigDecimal(view?.minerFees!!).multiply(
                BigDecimal(0.6)
            ).setScale(0, BigDecimal.ROUND_HALF_UP)).toString()
            // The default fee field starts at the slow rate set two lines above. With the example
            // that is "6".
            view?.tvTransferDefault?.setText(view?.geTvSlowContent()?.text.toString().trim())
            view?.geTvRapidlyContent()?.text = view?.minerFees
        }
    }

    /**
     * 获取钱包
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        // Loads the wallet for nowWalletId along with its network, data and RPC URL. If the wallet
        // is missing, the `!!` sends the stream to the error handler, which only logs it.
        val flowable = Flowable.create<WalletTable>({
            val wallet: WalletTable? =
                DBHelper.instance.walletDao.getById(DBHelper.instance.nowWalletId)
            wallet?.queryNetwork()
            wallet?.queryWalletData()
            wallet?.network?.queryRpcUrl()
            it.onNext(wallet!!)
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
        val disposable = flowable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                (view as? IBaseView)?.getLifecycleOwner()?.lifecycle?.currentState
                    ?.equals(Lifecycle.State.DESTROYED) == false
            }
            .subscribe({
                applyWallet(it)
            }, {
                Log.e("test", it.toString())
            })

        addDisposable(disposable)
    }

    /**
     * Main setup step once the wallet is loaded. It chooses the token, starts the fee and
     * token-list fetches, fills the address and amount, and only then adds the two text listeners.
     */
    private fun applyWallet(wallet: WalletTable) {
        view?.setWallet(wallet)
        // Sets the chain's default token, falling back to Token.BTC. Later steps and the scan
        // handler read tokenTables.
        view?.tokenTables = Token.getByNetworkId(wallet.networkId, Token.BTC)
        getMiner()
        // The screen must have been opened with a bundle, or this `!!` throws.
        val bundle = (view as? IBaseView)?.getBundle()!!
        val tokenName = bundle.getString("token_Name", "")
        val tokenAddress = bundle.getString("token_Address", "")
        val transferMoney = bundle.getString("transfer_money", "")
        val toAddress = bundle.getString("to_Address", "")
        // Order of choice: the view's ITokenSymbol with tokenConstract if both are non-blank, then
        // the bundle's token_Name with token_Address if both are non-blank, then the chain
        // default.
        if (view?.ITokenSymbol.isNullOrBlank() || view?.tokenConstract.isNullOrBlank()) {
            if (tokenName.isNullOrBlank() || tokenAddress.isNullOrBlank()) {
                view?.name = view?.tokenTables?.name ?: ""
                view?.ITokenAddress = view?.tokenTables?.address ?: ""
                view?.tvType?.text = view?.tokenTables?.name ?: ""
            } else {
                view?.name = tokenName
                view?.ITokenAddress = tokenAddress
                view?.tvType?.text = tokenName
            }
        } else {
            view?.name = view?.ITokenSymbol ?: ""
            view?.ITokenAddress = view?.tokenConstract ?: ""
            view?.tvType?.text = view?.ITokenSymbol ?: ""
        }

        view?.setTokenAndAddress(view?.name ?: "", view?.ITokenAddress ?: "")
        // The token list leads on to initUTXOInfo and getBalance.
        getWalletTokenList()
        // The prefilled address is set before the account listener is added.
        view?.editAccount?.setText(toAddress)
        addEditAccountChangedListener()
        view?.editAccount?.hint =
            AppUtils.getApplication().getString(R.string.transfer_txt_receiving_address)
        // Only a positive amount is filled in. For example, "0.5" is formatted to BTC precision
        // and the cursor moved to the end, while "0" is skipped.
        if (!transferMoney.isNullOrEmpty() && BigDecimal(transferMoney).compareTo(BigDecimal("0")) == 1) {
            view?.editedMoney?.setText(AmountFormatUtil.formatAmount(transferMoney, Token.BTC.precision))
            view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)
        }
        addEditedMoneyChangedListener()
    }

    /**
     * 获取钱包token列表
     */
    @SuppressLint("CheckResult")
    fun getWalletTokenList() {
        // Loads the wallet's tokens whose select flag is true. Their wallet, token, network and
        // RPC relations are queried here on IO so the main-thread code reads data that is already
        // loaded.
        val disposable = Flowable.create<List<WalletTokenTable>>({
            val walletTokens = DBHelper.instance.walletTokenDao.getByWalletIdWithSelect(
                DBHelper.instance.nowWalletId, true
            )
            walletTokens.forEach {
                it.queryWallet().queryNetwork().queryRpcUrl()
                it.queryToken().queryNetwork().queryRpcUrl()
            }
            it.onNext(walletTokens)
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                applyWalletTokenList(it)
            }, {
                Log.e("test", it.toString())
            })

        addDisposable(disposable)
    }

    /**
     * For every row whose token name equals view.name and whose token address equals view.address,
     * it sets the balance, hint, icon and tokenTables, and starts one initUTXOInfo.
     */
    private fun applyWalletTokenList(data: List<WalletTokenTable>) {
        if (data.isNotEmpty()) {
            val size = data.size
            for (i in 0 until size) {
                if (TextUtils.equals(data[i].token.name, view?.name)) {
                    if (TextUtils.equals(view?.address, data[i].token.address)) {
                        view?.tvType?.text = data[i].token.name
                        view?.balances = data[i].balance
                        view?.editedMoney?.let { et ->
                            et.hint =
                                AppUtils.getApplication()
                                    .getString(
                                        R.string.transfer_txt_balance,
                                        view?.balances,
                                        data[i].token.symbol
                                    )
                        }
                        view?.let { it.ITokenAddress = data[i].token.address; it.tokenIcons = data[i].token.icon }
                        // The network comes from the matched token, with Token.EOS as the
                        // fallback.
                        view?.tokenTables = (
                            Token.getByNetworkId(
                                data[i].token.networkId,
                                Token.EOS
                            )
                        )
                        initUTXOInfo(data[i].token)
                    }

                }
            }
        }
        DialogManager.instance.dismissByTag("test")
        view?.setTakenList(data)
        // getBalance delivers on a later main-thread pass, so its database balance replaces the
        // one set in the loop above.
        getBalance()
    }

    /**
     * Asks for confirmation when the fee rate is below the slow rate, otherwise opens the confirm page.
     */
    private fun goToConfirmWithCheck(transaction: TransactionInfo) {
        // Example: a slow rate of "6" and a transaction at 4 sat/byte give -1, so the warning
        // dialog appears. If the slow text does not parse, the comparison is against zero.
        if (BigDecimal(transaction.fee.satPerByte).compareTo(view?.geTvSlowContent()?.text?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO) == -1) {
            val builder =
                ConfirmDialog.builder(view?.getContext())
            builder.tag = "select"
            builder.title =
                view?.getContext()?.resources?.getString(R.string.dialog_txt_title_hint)
            builder.message =
                view?.getContext()?.resources?.getString(R.string.transfer_btc_err_low)
            builder.cancel =
                view?.getContext()?.resources?.getString(R.string.dialog_txt_cancel)
            builder.ok =
                view?.getContext()?.resources?.getString(R.string.dialog_txt_sure)
            builder.leftListener = View.OnClickListener { }
            // Confirming opens the confirm page anyway, with the transaction as JSON and request
            // code 33.
            builder.rightListener = View.OnClickListener {
                ARouter.getInstance().build("/main/activity/btc/confirm/transfe")
                    .withString("transaction", AppUtils.toJsonString(transaction))
                    .navigation(view as AppCompatActivity, 33)
            }
            val build = builder.build()
            build.show()
        } else {
            ARouter.getInstance().build("/main/activity/btc/confirm/transfe")
                .withString("transaction", AppUtils.toJsonString(transaction))
                .navigation(view as AppCompatActivity, 33)
        }
    }


    /**
     * get btc utxo
     */
    private fun initUTXOInfo(currentToken: TokenTable) {
        // Shown here and dismissed by initUsdtPairList when the coroutine finishes.
        loading.show()

        val coroutineScope: LifecycleCoroutineScope? =
            (view as? ITransferView)?.getLifecycleOwner()?.lifecycleScope
        // The launch uses the view's lifecycleScope, so the work is cancelled when that lifecycle
        // is destroyed. Without a lifecycle owner nothing is launched.
        coroutineScope?.launch(Dispatchers.IO) {
            view?.walletInformation?.let {
                val walletTable = it
                // Joins every address of the wallet, segwit or legacy group alike, with "|" (for
                // example "a|b") so that one request covers them all.
                val unspentOutputsList = WalletAddressUtil.sharedInstance.buildAddressSet(walletTable).run {
                    when (this) {
                        is AddressGroup.SupportSegWit -> this.allAddress
                        is AddressGroup.Legacy -> this.allAddress
                    }
                }.joinToString("|")
                val btcUnspentList = mutableListOf<Utxo>()
                val request = Request.Builder()
                    .get()
                    .url("https://${AppConstants.BTC_API_HOST_PREFIX}blockchain.info/unspent?active=$unspentOutputsList&confirmations=6")
                    .build()
                try {
                    val response = ApiServices.httpClient.newCall(request).execute()
                    // A response that is not successful leaves btcUnspentList empty.
                    if (response.isSuccessful) {
                        val json = JSON.parseObject(response.body?.string())
                        // A body without unspent_outputs throws here, and the catch below prints
                        // it.
                        if (!json.containsKey("unspent_outputs")) {
                            throw IllegalStateException("no unspent_outputs")
                        }
                        val unspentOutputsArray = json.getJSONArray("unspent_outputs")
                        for (i in 0 until unspentOutputsArray.size) {
                            val utxoJson = unspentOutputsArray.getJSONObject(i)
                            // The hash is read from its big-endian hex form. The index, value in
                            // satoshi and script come from the same entry.
                            val transactionHash = Sha256Hash.wrap(utxoJson.getString("tx_hash_big_endian"))
                            val outputIndex = utxoJson.getLong("tx_output_n")
                            val value = utxoJson.getLong("value")
                            val coin = Coin.valueOf(value)
                            val script = Script(Hex.decode(utxoJson.getString("script")))
                            // Built with height 0 and coinbase false.
                            val utxo = Utxo(transactionHash, outputIndex, coin, 0, false, script)
                            btcUnspentList.add(utxo)
                        }
                    }
                    response.close()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // Replaced even when the fetch failed, so any failure leaves an empty list rather
                // than old outputs.
                unSpentUTXOList.run {
                    clear()
                    addAll(btcUnspentList)
                }

                // All four use cases share this one list, rebuilt on each call.
                this@TransferPresenter.buildBtcTransaction = BtcTxBuilderTask(walletTable, btcUnspentList)
                this@TransferPresenter.buildOmniTransaction = SendOmniUseCase(btcUnspentList)

                this@TransferPresenter.estimatedBtcMinerFeeUseCase = BtcFeeUseCase(walletTable, btcUnspentList)
                this@TransferPresenter.estimatedOmniMinerFeeUseCase = OmniFeeUseCase(btcUnspentList)
                // Still running on the IO dispatcher.
                initUsdtPairList(walletTable, currentToken)
            }
        }


    }

    /**
     * get usdt balance
     */
    private suspend fun initUsdtPairList(walletTable: WalletTable, currentToken: TokenTable) {
        if (currentToken.name == Token.USDT.name) {
            val address = WalletAddressUtil.sharedInstance.buildAddressSet(walletTable)
            val pairList = BTCUtils.getUsdtAddressList(address).let { addrs ->
                (omni.fetchOmniBalances(addrs) ?: emptyList()).map { omniBalance ->
                    val amountBd = omniBalance.balance.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    Pair(omniBalance.address, amountBd)
                }
            }.filter { pair ->
                pair.second > BigDecimal.ZERO
            }.sortedByDescending { pair -> pair.second }
            usdtPairList.clear()
            usdtPairList.addAll(pairList)
            loading.dismiss()
            // Pair selection and dialogs touch views, so they run on Main.
            withContext(Dispatchers.Main) {
                if (usdtPairList.size < 2) {
                    usdtPairList.firstOrNull()?.let {
                        selectTransferAddressWith(it)
                    } ?: selectTransferAddressWith()
                } else {
                    showChooseDialog()
                }
            }
        } else {
            // Other tokens only need a fee estimate on Main.
            withContext(Dispatchers.Main) {
                updateMinerFee()
            }

            loading.dismiss()
        }
    }

    /**
     * Sets isflage to false before setText so that this fill counts as programmatic. The `!!`
     * requires an attached view.
     */
    private fun fillAddress(s: String?) {
        isflage = false
        view?.editAccount?.setText(s)
        view?.editAccount?.setSelection(view?.editAccount?.length()!!)
    }

    /**
     * Opens the address list with type 1 and the wallet's network id. The chosen address comes
     * back through onActivityResult with request code 34.
     */
    private fun onContactsClick(v: View) {
        val walletTable = view?.walletInformation
        val networkId = walletTable?.networkId
        ARouter.getInstance().build("/main/activity/account/address/list")
            .withInt("type", 1)
            .withInt("walletType", networkId!!)
            .navigation(
                view as AppCompatActivity,
                34
            )
    }

    /**
     * The token picker most recently shown; it is replaced each time the picker opens.
     */
    internal var dialog: SelectTokenDialog? = null
    /**
     * An arrow that exists but is not VISIBLE means token switching is off. Then only USDT reacts,
     * by opening its address choice.
     */
    private fun onCurrencyChoiceClick(v: View) {
        var isArrowhead = false
        if (view?.currencyArrow == null) {
            isArrowhead = false
        } else {
            if (view?.currencyArrow?.visibility == View.VISIBLE) {
                isArrowhead = false
            } else {
                isArrowhead = true
            }
        }
        if (isArrowhead) {
            if (view?.name == Token.USDT.name) {
                checkUsdtList()
            }
            return
        }
        if (view?.tokenLists?.size!! > 0) {
            var position = -1
            // position is the last index whose token name equals the shown type text, or -1 if
            // none matches.
            for (i in 0 until view?.tokenLists?.size!!) {
                if (view?.tokenLists!![i].token.name == view?.tvType?.text.toString()) {
                    position = i
                }
            }
            dialog = SelectTokenDialog(view?.tokenLists!!, view?.contacts?.resources?.getString(
                R.string.dcc_tv_choice_currency)!!, true)
            dialog!!.selectedIndex = position
            dialog!!.listener = object : SelectTokenDialog.DetermineListener {
                // A new token updates name and address, fetches the outputs again and refreshes
                // the balance.
                override fun onDetermine(position: Int) {
                    view?.tvType?.text = view?.tokenLists?.get(position)?.token?.name
                    val selected = view?.tokenLists?.get(position)?.token ?: return
                    view?.name = selected.name ?: ""
                    view?.ITokenAddress = selected.address
                    view?.setTokenAndAddress(view?.name ?: "", view?.ITokenAddress ?: "")
                    initUTXOInfo(selected)
                    getBalance()
                }
            }
            dialog!!.show(
                (view?.getContext() as AppCompatActivity).supportFragmentManager,
                "select"
            )
        }
        // Resets the label at once. A choice made in the picker sets it again.
        view?.tvType?.text = view?.name
    }

    /**
     * Checks run in this order: address, amount, balance, fee. The first check that fails shows a
     * toast and stops.
     */
    private fun onConfirmClick(v: View) {
        //transfer confirm
        val sAccount = view?.editAccount?.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(sAccount)) {
            ToastHelper.getInstance().show(R.string.transfer_txt_adress)
            return
        }
        // fromString holds the parsed recipient address. Any parse failure shows the format toast.
        val fromString = try {
            Address.fromString(
                AppConstants.NETWORK_PARAMETERS,
                sAccount
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            ToastHelper.getInstance().show(
                AppUtils.getApplication().getString(R.string.transfer_err_format_token, Token.BTC.name))
            return
        }
        // An amount that does not parse becomes 0. After the empty check below it triggers the
        // zero-amount toast.
        val amount = try {
            BigDecimal(view?.editedMoney?.text.toString().trim())
        } catch (e: Exception) {
            BigDecimal("0")
        }
        if (TextUtils.isEmpty(view?.editedMoney?.text)) {
            ToastHelper.getInstance().show(R.string.transfer_txt_money)
            return
        }

        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            ToastHelper.getInstance().show(R.string.transfer_txt_money_zero)
            return
        }
        // Example: balances "1.5" and amount 2 give -1, so the insufficient-balance toast is
        // shown.
        if (BigDecimal(view?.balances!!).compareTo(amount) == -1
            || amount.compareTo(BigDecimal.ZERO) == 0) {
            ToastHelper.getInstance().show(R.string.account_txt_insufficient)
            return
        }

        if (TextUtils.isEmpty(view?.tvTransferDefault?.text?.trim().toString())) {
            ToastHelper.getInstance().show(R.string.transfer_btc_err_miner)
            return
        }


        // The fee must be a positive whole number. For example, "6.5" gives null and shows the
        // zero-fee toast.
        val fee = view?.tvTransferDefault?.text?.toString()?.toLongOrNull()
        if (fee == null || fee <= 0) {
            ToastHelper.getInstance().show(R.string.transfer_btc_err_zero)
            return
        }
        // send satoshi
        if (view?.name == Token.BTC.name) {
            // Example: 0.000005 BTC is 500 satoshi, which is below 546, so the too-small toast is
            // shown.
            val valueOf = Coin.ofBtc(amount)
            if (valueOf.value < 546) {
                ToastHelper.getInstance().show(R.string.transfer_txt_money_too_small)
                return
            }

            val btcUserParams = SendBtcUserParams(amount, fromString, fee)
            // Returns null while the use case is unbuilt, and then nothing happens. Otherwise fold
            // routes a failure to the toast and a success to the confirm step.
            buildBtcTransaction?.execute(btcUserParams)?.let {
                it.fold({ f -> onBuildTransactionFailure(f as Failure) }, { t -> goToConfirmWithCheck(t as TransactionInfo) })
            }

        } else {
            // For an Omni send to a legacy recipient, this dialog is shown and no transaction is
            // built.
            if (fromString is LegacyAddress) {
                (view as? IBaseView)?.getContext()?.let {
                    SimpleConfirmDialog(it).show()
                }
            } else {
                val selectedPair = this.selectedPair
                // A sender with no unspent output shows its address in a dialog and stops.
                if (selectedPair != null && !checkForUtxo(selectedPair)) {
                    showNotFoundUtxoDialog(selectedPair)
                    return
                }

                val sender = this.selectedPair?.first

                // With no selectedPair the sender is null, parsing fails, and the method returns
                // without a message.
                val address = try {
                    Address.fromString(
                        AppConstants.NETWORK_PARAMETERS,
                        sender
                    )
                } catch (e: Throwable) {
                    null
                } ?: return

                val params = SendOmniUserParams(amount, address, fromString, fee)
                buildOmniTransaction?.build(params)?.let {
                    it.fold(::onBuildTransactionFailure, ::goToConfirmWithCheck)
                }
            }
        }
    }

    /**
     * Every failure kind shows the same insufficient-balance toast.
     */
    private fun onBuildTransactionFailure(failure: Failure) {
        ToastHelper.getInstance().show(R.string.account_txt_insufficient)
    }

    /**
     * Example: ("addr", 12.30) sets balances to "12.30" through toPlainString, while null sets
     * "0". With check false the method stops before the output check and the fee update.
     */
    internal fun selectTransferAddressWith(pair: Pair<String, BigDecimal>? = null, check: Boolean = true) {
        selectedPair = pair
        val selectedAmount = pair?.second?.toPlainString() ?: "0"
        view?.balances = selectedAmount
        view?.editedMoney?.let { et ->
            et.hint =
                AppUtils.getApplication()
                    .getString(R.string.transfer_txt_balance, selectedAmount, view?.name)
        }
        if (!check) return
        if (pair != null && !checkForUtxo(pair)) {
            showNotFoundUtxoDialog(pair)
        }
        updateMinerFee()
    }

    /**
     * Preselects the first pair without checks so a balance shows while the picker is open. The
     * picker's callback then selects with checks.
     */
    private fun showChooseDialog() {
        if (selectedPair == null) {
            usdtPairList.firstOrNull()?.let {
                selectTransferAddressWith(it, false)
            }
        }
        (view as? IBaseView)?.getPSupportFragmentManager()?.let {
            AddressPickerDialog(usdtPairList, selectedPair) {
                selectTransferAddressWith(it, true)
            }.show(it, "dialog")
        }
    }

    private fun showNotFoundUtxoDialog(pair: Pair<String, BigDecimal>) {
        (view as? IBaseView)?.getContext()?.let {
            NotFoundUtxoDialog(
                it, pair.first
            ).show()
        }
    }

    /**
     * The first estimate uses the current default fee, and the first value of its result sets
     * transferTip's visibility. When defaultChanged is true it stops there; otherwise it estimates
     * each tier rate and writes the second value of each result as "≈ x BTC".
     */
    private fun updateBtcMinerFee(defaultChanged: Boolean = false) {
        val receiveAddress = view?.editAccount?.text?.toString() ?: ""
        val amount = view?.editedMoney?.text?.toString() ?: ""

        val feeLevel =
            (view?.tvTransferDefault?.text?.toString() ?: "").trim()

        estimatedBtcMinerFeeUseCase?.build(
            BtcFeeUseCase.UserParams(amount, receiveAddress, feeLevel)
        )?.let {
            AmountFormatUtil.onSuccess(it) {
                view?.transferTip?.visibility = if (it.first) View.VISIBLE else View.GONE
            }
        }
        if (defaultChanged) return
        var fee = view?.geTvSlowContent()?.text?.toString() ?: ""
        estimatedBtcMinerFeeUseCase?.build(
            BtcFeeUseCase.UserParams(amount, receiveAddress, fee)
        )
            ?.let {
                AmountFormatUtil.onSuccess(it) {
                    view?.geTvSlowFee()?.text = "≈ ${it.second} ${Token.BTC.name}"
                }
            }

        fee = view?.geTvFastContent()?.text?.toString() ?: ""
        estimatedBtcMinerFeeUseCase?.build(
            BtcFeeUseCase.UserParams(amount, receiveAddress, fee)
        )
            ?.let {
                AmountFormatUtil.onSuccess(it) {
                    view?.geTvFastFee()?.text = "≈ ${it.second} ${Token.BTC.name}"
                }
            }

        fee = view?.geTvRapidlyContent()?.text?.toString() ?: ""
        estimatedBtcMinerFeeUseCase?.build(
            BtcFeeUseCase.UserParams(amount, receiveAddress, fee)
        )
            ?.let {
                AmountFormatUtil.onSuccess(it) {
                    view?.geTvRapidlyFee()?.text = "≈ ${it.second} ${Token.BTC.name}"
                }
            }

    }

    /**
     * Any token name other than BTC goes down the USDT path.
     */
    private fun updateMinerFee(defaultChanged: Boolean = false) {
        if (view?.name == Token.BTC.name) {
            updateBtcMinerFee(defaultChanged)
        } else {
            updateUsdtMinerFee(defaultChanged)
        }
    }

    /**
     * Hides transferTip and uses selectedPair's address as the sender, or "" if none is chosen.
     * When defaultChanged is true it does nothing more; otherwise it estimates each tier rate and
     * writes each result whole.
     */
    private fun updateUsdtMinerFee(defaultChanged: Boolean = false) {
        view?.transferTip?.visibility = View.GONE
        val pubkey = selectedPair?.first ?: ""
        val receiveAddress = view?.editAccount?.text?.toString() ?: ""
        val feeLevel =
            (view?.tvTransferDefault?.text?.toString() ?: "").trim()

        if (defaultChanged) return

        var fee = view?.geTvSlowContent()?.text?.toString() ?: ""
        estimatedOmniMinerFeeUseCase?.build(
            OmniFeeUseCase.UserParams(pubkey, receiveAddress, fee)
        )
            ?.let {
                AmountFormatUtil.onSuccess(it) {
                    view?.geTvSlowFee()?.text = "≈ $it ${Token.BTC.name}"
                }
            }


        fee = view?.geTvFastContent()?.text?.toString() ?: ""
        estimatedOmniMinerFeeUseCase?.build(
            OmniFeeUseCase.UserParams(pubkey, receiveAddress, fee)
        )
            ?.let {
                AmountFormatUtil.onSuccess(it) {
                    view?.geTvFastFee()?.text = "≈ $it ${Token.BTC.name}"
                }
            }

        fee = view?.geTvRapidlyContent()?.text?.toString() ?: ""
        estimatedOmniMinerFeeUseCase?.build(
            OmniFeeUseCase.UserParams(pubkey, receiveAddress, fee)
        )
            ?.let {
                AmountFormatUtil.onSuccess(it) {
                    view?.geTvRapidlyFee()?.text = "≈ $it ${Token.BTC.name}"
                }
            }
    }

    /**
     * Codes 34 (contacts) and 35 (history) share the same handling. Code 37 is a scan result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //choose address result
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 34) {
            // Sets isflage to false before the address is set, marking the fill as programmatic.
            isflage = false
            val credential = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            memo?.let {
                view?.editRemarks?.setText(it)
            }
            view?.editAccount?.setText(credential)
            // Giving the field focus and then clearing it runs the account focus-loss listener,
            // which hides the history card and re-estimates fees.
            view?.editAccount?.requestFocus()
            view?.editAccount?.clearFocus()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            isflage = false
            val credential = data?.getStringExtra("data")
            val memo = data?.getStringExtra("memo")
            memo?.let {
                view?.editRemarks?.setText(it)
            }
            view?.editAccount?.setText(credential)
            view?.editAccount?.requestFocus()
            view?.editAccount?.clearFocus()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 37) {// Scan result
            // Clears the address before reading the scan, so a rejected scan leaves the field
            // empty.
            view?.editAccount?.setText("")
            val result = data?.getStringExtra("result") ?: ""
            try {
                val json = JSONObject(result)
                // Only JSON with protocol "ScanProtocol" is used, and its blockchain must equal
                // tokenTables.name. A mismatch shows a toast.
                if (json.optString("protocol") == "ScanProtocol") {
                    val blockchain = json.optString("blockchain")
                    val chainType = view?.tokenTables?.name!!
                    if (TextUtils.equals(blockchain, chainType)) {
                        // Set before the amount setText so the balance clamp does not cut down the
                        // scanned amount.
                        mflage = true
                        isflage = false
                        // The scanned token is used only when both symbol and contract are
                        // non-empty; otherwise the chain default token is used.
                        if (!TextUtils.equals(json.optString("symbol"), "") && !TextUtils.equals(json.optString("contract"), "")) {
                            view?.name = json.optString("symbol")
                            view?.ITokenAddress = json.optString("contract")
                        } else {
                            view?.name = view?.tokenTables!!.name
                            view?.ITokenAddress = view?.tokenTables!!.address
                        }

                        view?.walletInformation?.network?.chainId
                        view?.editAccount?.setText(json.optString("address"))
                        view?.editAccount?.setSelection(view?.editAccount?.length()!!)
                        view?.editAccount?.requestFocus()
                        view?.editAccount?.clearFocus()
                        // Example: amount "0.01" is filled in. A missing amount or "abc" falls
                        // back to "0", which is not greater than zero, so mflage is cleared
                        // instead.
                        var amount = "0"
                        try {
                            amount = json.getString("amount")
                        } catch (e: Exception) {
                            amount = "0"
                        }
                        if (amount.toBigDecimalOrNull()?.compareTo(BigDecimal("0")) == 1) {
                            view?.editedMoney?.setText(json.optString("amount"))
                            view?.editedMoney?.setSelection(view?.editedMoney?.length()!!)
                        } else {
                            mflage = false
                        }


                        // A non-blank symbol sets name again and shows it.
                        if (!json.optString("symbol").isBlank()) {
                            view?.name = json.optString("symbol")
                            view?.tvType?.text = view?.name
                        }
                    } else
                        ToastHelper.getInstance().show(
                            R.string.err_switch_wellt,
                            ToastHelper.Type.NONE,
                            1
                        ) { }
                }
            } catch (e: Exception) {
                // Any exception from the block above lands here, not only a JSON parse failure.
                // The raw text is used as the address only if it matches the BTC account regex.
                if (!Pattern.matches(BaseChain.BTC.accountRegex, result)) {
                    (view as? IBaseView)?.getContext()?.getString(R.string.can_not_finded_transfer_address)?.apply {
                        ToastHelper.getInstance().show(this)
                    }
                    return
                }
                isflage = false
                view?.editAccount?.setText(result)
                view?.editAccount?.setSelection(view?.editAccount?.length()!!)
                view?.editAccount?.requestFocus()
                view?.editAccount?.clearFocus()
            }
        }
    }

    /**
     * The history result comes back through onActivityResult with request code 35.
     */
    private fun onHistoryClick(v: View) {
        ARouter.getInstance().build("/main/activity/transfer/history").withInt("type", 1)
            .navigation(view as AppCompatActivity, 35)
    }

    /**
     * Toggles the custom fee panel and moves tvTransferMore's fraction to 1 when showing it and to
     * 0 when hiding it.
     */
    private fun onTransferMoreClick(v: View) {
        val isVisibilitys: Boolean = view?.LLCustomSeek?.visibility == View.GONE
        if (isVisibilitys) {
            view?.LLCustomSeek?.visibility = View.VISIBLE
            view?.tvTransferMore?.setFraction(
                1.0f,
                true
            )
        } else {
            view?.LLCustomSeek?.visibility = View.GONE
            view?.tvTransferMore?.setFraction(0.0f, true)
        }
    }

    /**
     * The scan result comes back through onActivityResult with request code 37.
     */
    private fun onScanClick(v: View) {
        ARouter.getInstance().build("/main/activity/scan").withBoolean("deal", false)
            .navigation(view as AppCompatActivity, 37)
    }

    /**
     * Copies the tier rate into the default fee field and highlights its icon. The true argument
     * limits the update to the transferTip estimate, and the same holds for the other two tiers.
     */
    private fun onSlowFeeClick(v: View) {
        view?.tvTransferDefault?.setText(view?.geTvSlowContent()?.text.toString().trim())
        view?.tvTransferDefault?.setSelection(view?.geTvSlowContent()?.text.toString().trim().length)
        setIcons(R.drawable.icon_low_s, R.drawable.icon_fast, R.drawable.icon_rapidly)
        updateMinerFee(true)
    }

    private fun onFastFeeClick(v: View) {
        view?.tvTransferDefault?.setText(view?.geTvFastContent()?.text.toString().trim())
        view?.tvTransferDefault?.setSelection(view?.geTvFastContent()?.text.toString().trim().length)
        setIcons(R.drawable.icon_low, R.drawable.icon_fast_s, R.drawable.icon_rapidly)
        updateMinerFee(true)
    }

    private fun onRapidFeeClick(v: View) {
        view?.tvTransferDefault?.setText(view?.geTvRapidlyContent()?.text.toString().trim())
        view?.tvTransferDefault?.setSelection(view?.geTvRapidlyContent()?.text.toString().trim().length)
        setIcons(R.drawable.icon_low, R.drawable.icon_fast, R.drawable.icon_rapidly_s)
        updateMinerFee(true)
    }

    /**
     * Leaving the custom fee field re-estimates every tier.
     */
    private fun onFeeFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            updateMinerFee()
        }
    }

    /**
     * Every focus loss hides the history card and re-estimates the fees; isflage is left as it is.
     */
    private fun onAccountFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            view?.cvTransferHistory?.visibility = View.GONE
            updateMinerFee()
        }
    }

    private fun onSwitchAddressClick(v: View) {
        view?.showSwitchDialog()
    }

    @SuppressLint("CheckResult")
    override fun onBindView() {
        // Addresses posted on the "isflage" channel fill the account field while the view's
        // lifecycle owner is active. That owner is required by the `!!`.
        LiveEventBus.get("isflage", String::class.java)
            .observe(
                (view as? IBaseView)?.getLifecycleOwner()!!,
                Observer<String> {
                    fillAddress(it)
                }
            )
        // BTC precision applies until getBalance sets the amount filter for the chosen token.
        AppStyles.setPrecisionFilter(view?.editedMoney, Token.BTC.precision)
        view?.editAccount?.hint =
            AppUtils.getApplication().getString(R.string.transfer_txt_receiving_address)
        view?.tvAccount?.text =
            AppUtils.getApplication().getString(R.string.transfer_txt_receiving_address)
        view?.gettvTransferUn()?.text =
            view?.getContext()?.resources?.getString(R.string.teansfer_btc_txt)
        // Cleared before applyWallet adds the amount watcher, so this change is not checked.
        view?.editedMoney?.setText("")
        view?.contacts?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onContactsClick(v)
            }

        });
        view?.gethistory()?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onHistoryClick(v)
            }

        });
        view?.llRemark?.visibility = View.VISIBLE;
        // Number-only input keeps the fee text in the whole-number form that onConfirmClick
        // requires.
        view?.tvTransferDefault?.setInputType(InputType.TYPE_CLASS_NUMBER);
        view?.transferTip?.visibility = View.GONE;
        view?.tvTransferMore?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onTransferMoreClick(v)
            }

        });
        view?.scan?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onScanClick(v)
            }

        });
        view?.LLtransferclickSlow?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onSlowFeeClick(v)
            }

        });
        view?.LLtransFastClickFast?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onFastFeeClick(v)
            }

        });
        view?.LLtransRapidlyClickEmergency?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onRapidFeeClick(v)
            }

        });
        // Every change to the default fee text updates the tier icons.
        view?.tvTransferDefault?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                updateFeeIcons(editable.toString())
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

        });
        view?.tvTransferDefault?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onFeeFocusChange(hasFocus)
        };
        view?.editAccount?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onAccountFocusChange(hasFocus)
        };
        view?.currency_choice?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onCurrencyChoiceClick(v)
            }

        })
        view?.btnConfirm?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onConfirmClick(v)
            }

        });
        view?.switchAddressButton?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onSwitchAddressClick(v)
            }

        });
        view?.tvType?.text = view?.name;
        view?.getllTransferIsRemarks()?.visibility = View.GONE;
        view?.tvTransferDefault?.setText(view?.minerFees);
        // Starts the chain of asynchronous loads; everything else on the screen follows from it.
        getWallet();
        // Shows "≈ - BTC" in the tier fee fields until an estimate replaces it.
        resetBtcMinerFee();
    }

    /**
     * Closes the loading dialog when the view detaches.
     */
    override fun onDetachView() {
        loading.dismiss()
    }

    /**
     * Takes drawable resource ids. Without a context, every icon is set to null.
     */
    private fun setIcons(slow: Int, fast: Int, rapidly: Int) {
        val res = (view as? IBaseView)?.getContext()?.resources
        view?.ivSlowIcon?.setImageDrawable(res?.getDrawable(slow))
        view?.ivFastIcon?.setImageDrawable(res?.getDrawable(fast))
        view?.ivRapidlyIcon?.setImageDrawable(res?.getDrawable(rapidly))
    }

    /**
     * Compares the text with each tier rate in slow, fast, rapid order. Example: with tiers 6, 12
     * and 20, "12" highlights fast, and a custom "9" highlights none. If two tier rates are equal,
     * slow wins over fast.
     */
    private fun updateFeeIcons(text: String) {
        if (text.isEmpty()) {
            setIcons(R.drawable.icon_low, R.drawable.icon_fast, R.drawable.icon_rapidly)
        } else if (TextUtils.equals(text, view?.geTvSlowContent()?.text.toString().trim())) {
            setIcons(R.drawable.icon_low_s, R.drawable.icon_fast, R.drawable.icon_rapidly)
        } else if (TextUtils.equals(text, view?.geTvFastContent()?.text.toString().trim())) {
            setIcons(R.drawable.icon_low, R.drawable.icon_fast_s, R.drawable.icon_rapidly)
        } else if (TextUtils.equals(text, view?.geTvRapidlyContent()?.text.toString().trim())) {
            setIcons(R.drawable.icon_low, R.drawable.icon_fast, R.drawable.icon_rapidly_s)
        } else {
            setIcons(R.drawable.icon_low, R.drawable.icon_fast, R.drawable.icon_rapidly)
        }
    }
    private fun resetBtcMinerFee() {
        val str = "≈ - ${Token.BTC.name}"
        view?.geTvSlowFee()?.text = str
        view?.geTvFastFee()?.text = str
        view?.geTvRapidlyFee()?.text = str
    }
    private fun addEditAccountChangedListener() {
        view?.editAccount?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
