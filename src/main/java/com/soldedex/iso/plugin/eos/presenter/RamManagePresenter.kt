/*
 * Drives a screen for buying and selling RAM on EOS-family chains by loading the current wallet,
 * the account's resource figures, one row of the RAM market table and, on SOLLAZA, the token
 * balance, then writing derived labels and hints into the view. A refresh runs getWallet, then
 * loadData, which starts getRamMarket and either getBalance or getVoteMessage; the account result
 * reaches getLoading, which turns it into labels. The view's wallet, tokenTable, accountResponse
 * and ram fields, together with ramPar and sollazaBalance here, are the shared state that these
 * calls and the confirm click read. onSureClick validates the typed amount and then goes through
 * getAccountVerification or getWalletPublic to pick a key permission before a password listener
 * signs the buy or sell. Payment outcomes come back through onActivityResult and a PAY_BACK
 * receiver that onBindView registers and onDetachView removes.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.wallet.flash.AmountFormatUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.api2.ApiServices
import app.api2.apiService
import app.exchange.BalanceHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.RamBean
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IRamManageView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.AppUtils
import app.util.GsonUtils
import app.ui.holder.AppStyles
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.utils.GsonAdapterFactory
import app.dialog2.DialogManager
import app.eos.EosRpcService
import app.biometric.BiometricPasswordHelper
import app.biometric.BiometricPasswordHelper.PasswordListener
import app.dialog3.SpannedDialog
import app.dialog3.PowerSelectDialog
import app.dialog3.ToastHelper
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Presenter for IRamManageView that reads and writes view properties directly, so each async
 * result lands on the view and later steps pick it up from there rather than from return values.
 */
class RamManagePresenter : EosPresenter<IRamManageView>() {

    /**
     * RAM price per KB in the chain token, kept to six decimals; it stays zero until getLoading
     * has parsed a rammarket row.
     */
    var ramPar = BigDecimal("0.0000")

    /**
     * Token balance as "amount symbol" text, filled by getBalance() on SOLLAZA; getLoading,
     * ramMaxBuy and onSureClick split it in place of core_liquid_balance on that network.
     */
    var sollazaBalance = "0.0000"

    /**
     * Broadcast action that the receiver below filters on; onBindView builds its IntentFilter from
     * this same value.
     */
    val PAY_BACK = "w_pay_back"

    /**
     * 支付返回广播
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A missing "code" extra reads as 0 and so counts as success; success shows a toast and
        // reloads everything through loadData, and any other code only shows the failure toast.
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(PAY_BACK, intent.action)) {
                if (intent.getIntExtra("code", 0) == 0) {
                    ToastHelper.getInstance()
                        .showToast(R.string.buy_txt_pay_success_res, ToastHelper.ToastType.SUCCESS)
                    loadData()
                } else {
                    ToastHelper.getInstance().showToast(R.string.buy_txt_pay_err_res)
                }
            }
        }
    }

    /**
     * Makes no request when the wallet, network or chain name is null, because the elvis return
     * leaves the method before the call is built.
     */
    private fun loadResourceGroup() {
        apiService
            .getResourceGroups(view?.wallet?.network?.chainName ?: return)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The refresh spinner is stopped on both success and failure, so a failed group
                // load never leaves it spinning.
                view?.refreshLayout?.finishRefresh()
                val list = it.quickBody()?.data
                // A null data list leaves the view's groups untouched; otherwise only groups
                // flagged isHasRam are passed on, so an all-false list clears them.
                if (list != null) {
                    val listTemp = ArrayList<ResourceGroupBean>()
                    list.asSequence().filter { it.isHasRam }.toList().forEach {
                        listTemp.add(it)
                    }
                    view?.onResGroupChanged(listTemp)
                }
            }, {
                view?.refreshLayout?.finishRefresh()
                it?.printStackTrace()
            })
            .run { addDisposable(this) }
    }

    /**
     * Fills the total and free RAM labels, the price label and the amount hint. It does nothing
     * until accountResponse is set, and it is called after getVoteMessage succeeds and on each tab
     * switch.
     */
    @SuppressLint("SetTextI18n")
    private fun getLoading() {
        if (view?.accountResponse != null) {
            // The spendable balance comes from sollazaBalance on SOLLAZA and from
            // core_liquid_balance elsewhere; any throw, such as a null balance, falls back to "0"
            // with the token name.
            val balance = try {
                if (view?.wallet != null && view?.wallet?.networkId == Network.SOLLAZA.id) {
                    getBalance(sollazaBalance)
                } else {
                    getBalance(view?.accountResponse?.core_liquid_balance!!)
                }
            } catch (e: Throwable) {
                Pair("0", view?.tokenTable?.name!!)
            }

            val accountInfoRamUsage = BigDecimal(view!!.accountResponse!!.ram_usage)
            val accountInfoRamQuota = BigDecimal(view!!.accountResponse!!.ram_quota)

            // Free RAM in bytes is quota minus usage; for example, a quota of 8192 and usage of
            // 3072 give 5120. The formatted text is then split at the space by getBalance into
            // number and unit, and text without a space becomes "0" and "EOS".
            var ramAbleSize = accountInfoRamQuota - accountInfoRamUsage
            val ramPerFree =
                WalletUtil.getNetFileSizeDescription(ramAbleSize.toDouble(), true)

            // The KB figure is used only in the sell hint below.
            val ramFreeU = WalletUtil.getNetFileSizeDescriptionKB(ramAbleSize.toLong())

            val ramFree = getBalance(ramPerFree)

            // The same variable is reused for the quota so that the total label goes through the
            // same formatting and splitting as the free label.
            ramAbleSize = accountInfoRamQuota
            val ramPerMax =
                WalletUtil.getNetFileSizeDescription(ramAbleSize.toDouble(), true)
            val ramMax = getBalance(ramPerMax)

            view?.tvCNTotal?.text = ramMax.second
            view?.tvCnCPu?.text = ramMax.first
            view?.tvCnCompany?.text = ramFree.second
            view?.tvCNCan?.text = ramFree.first

            if (view?.ram != null) {
                val ramBean =
                    GsonUtils.parse(GsonUtils.toJson(view?.ram), RamBean::class.java)
                if (ramBean?.rows != null && !ramBean.rows.isNullOrEmpty()) {
                    // The base and quote balances of the first market row are each "amount symbol"
                    // text; only the amount feeds the price, and the quote symbol feeds the price
                    // label.
                    val base = getBalance(ramBean.rows[0].base.balance)
                    val quote = getBalance(ramBean.rows[0].quote.balance)

                    // The base amount is treated as bytes and divided by 1024 so that the price is
                    // per KB, matching the "KB" label. For example, base 1048576 gives
                    // 1024.000000, and quote 100 then gives 100/1024 = 0.09765625, which HALF_DOWN
                    // at six places turns into 0.097656.
                    val basePerKb = BigDecimal(base.first).divide(BigDecimal(1024), 6, RoundingMode.HALF_DOWN)
                    // Besides the field, the price is shown in tvCnNet, and the sell check and the
                    // sell estimate read that text back as the price.
                    ramPar = BigDecimal(quote.first).divide(basePerKb, 6, RoundingMode.HALF_DOWN)
                    view?.tvRamCompany?.text =
                        view?.getContext()?.resources?.getString(R.string.ram_manage_txt_price, quote.second, "KB")
                    view?.tvCnNet?.text = ramPar.toPlainString()
                } else {
                    view?.tvRamCompany?.text =
                        view?.getContext()?.resources?.getString(R.string.ram_manage_txt_price, view?.tokenTable?.symbol, "KB")
                }
            } else {
                view?.tvRamCompany?.text =
                    view?.getContext()?.resources?.getString(R.string.ram_manage_txt_price, view?.tokenTable?.symbol, "KB")
            }

            // The pledge flag is true on the buy tab, set by switchBuy. Buy hints show the
            // spendable balance and sell hints show the free KB.
            if (view?.getTypePledges()!!) {
                //页面购买
                view?.editCnCpuNum?.hint = view?.getContext()?.resources?.getString(R.string.ram_manage_buy_num_hint, balance.first + " " +balance.second)
                view?.btnCnSure?.text =
                    view?.getContext()?.resources?.getString(R.string.ram_manage_txt_purchase)//立即购买
            } else {
                //页面卖出
                view?.btnCnSure?.text = view?.getContext()?.resources?.getString(R.string.ram_manage_txt_out)
                view?.editCnCpuNum?.hint = view?.getContext()?.resources?.getString(R.string.ram_manage_sell_num_hint, ramFreeU + " KB")
            }
        }
    }

    // 刷新数据
    private fun loadData() {
        // On SOLLAZA, getBalance fetches sollazaBalance and then calls getVoteMessage itself. This
        // ordering means getLoading sees the new balance.
        getRamMarket()
        // getRamMarket runs independently of the balance chain; getLoading only reads view.ram, so
        // the price shown is whatever market row had arrived by the time getLoading ran.
        if (view?.wallet?.networkId == Network.SOLLAZA.id) {
            getBalance()
        } else {
            getVoteMessage()
        }

        // EOS 资源分组
        if (view?.wallet?.networkId == Network.EOS.id) {
            loadResourceGroup()
        }
    }

    // 支付订单
    private fun payOrder(frenchPayResult: FrenchPayResult) {
        // Payment type 1 goes to the WXAPI SDK with the fields the server returned. Every other
        // type routes to "/pay/pal" with request code 18, which onActivityResult answers with a
        // confirmation dialog.
        if (frenchPayResult.paymentType == 1) {
            val wxResultBean = frenchPayResult.wxResult
            toWXPay(
                wxResultBean.appId,
                wxResultBean.partnerId,
                wxResultBean.prepayId,
                wxResultBean.nonceStr,
                wxResultBean.timeStamp,
                wxResultBean.sign
            )
        } else {
            ARouter.getInstance()
                .build("/pay/pal")
                .withString("url", frenchPayResult.paypalResult)
                .navigation(view?.activit, 18)
        }
    }

    /**
     * Gives the cap that the buy-side text watcher applies to the input, as the amount part only.
     * On non-SOLLAZA networks a null core_liquid_balance leaves the cap at "0". It needs
     * view.tokenTable to be set.
     */
    private fun ramMaxBuy(): String {
        var balance1 = Pair("0", view?.tokenTable?.name!!)
        if (view?.wallet?.networkId == Network.SOLLAZA.id) {
            balance1 = getBalance(sollazaBalance)
        } else {
            view?.accountResponse?.core_liquid_balance?.let {
                balance1 = getBalance(it)
            }
        }
        return balance1.first
    }

    /**
     * Gives free RAM (quota minus usage) as KB text, with a missing quota or usage counted as 0.
     * The sell-side text watcher uses it as the cap, and onSureClick uses it to check how much RAM
     * would remain.
     */
    private fun ramMaxSale(): String {
        val ramPerMax =
            view?.accountResponse?.ram_quota?.let { BigDecimal(it) } ?: BigDecimal(0)
        val ramUsed =
            view?.accountResponse?.ram_usage?.let { BigDecimal(it) } ?: BigDecimal(0)
        val ramMax =
            WalletUtil.getNetFileSizeDescriptionKB((ramPerMax - ramUsed).toLong())
        return ramMax
    }

    /**
     * 显示Buy
     */
    private fun switchBuy() {
        // Switching to buy sets the pledge flag to true, shows the receiver-account row,
        // highlights the buy tab, clears the input and reruns getLoading so that the hint and
        // button text change.
        view?.tvCnCpuType?.text = view?.getContext()?.resources?.getString(R.string.ram_manage_buy_num)//  购买数量
        view?.setTypePledges(true)
        view?.lLCnIsOthers?.visibility = View.VISIBLE
        view?.tvClickPledge?.setTextColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.top))
        view?.gettvClickRedeem()
            ?.setTextColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.white_alpha_50))
        // Clearing the text runs afterTextChanged with an empty string, which blanks the estimate
        // once market data is loaded.
        view?.editCnCpuNum?.setText("")
        AppUtils.getApplication().getString(R.string.cn_manage_cpu_num)  //CPU 数量
        getLoading()
    }

    /**
     * 显示Sale
     */
    private fun switchSale() {
        // Mirror of switchBuy for selling; the receiver-account row is hidden because a sell has
        // no receiver, and getLoading swaps the hint to free KB.
        view?.tvCnCpuType?.text = view?.getContext()?.resources?.getString(R.string.ram_manage_sell_num)  //卖出数量
        view?.setTypePledges(false)
        view?.lLCnIsOthers?.visibility = View.GONE
        view?.gettvClickRedeem()
            ?.setTextColor(ContextCompat.getColor(AppUtils.getApplication(), R.color.top))
        view?.tvClickPledge?.setTextColor(
            ContextCompat.getColor(
                AppUtils.getApplication(),
                R.color.white_alpha_50
            )
        )
        view?.editCnCpuNum?.setText("")
        getLoading()
    }

    /**
     * 调用微信支付
     */
    private fun toWXPay(
        appId: String,
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ) {
        // Registers the app id first and then sends the PayReq off the main thread; this method
        // never reads the result, and onReceive handles the PAY_BACK broadcast instead.
        val api = WXAPIFactory.createWXAPI(view?.getContext(), null)
        api?.registerApp(appId)
        Thread {
            val payReq = PayReq()
            payReq.appId = appId
            payReq.partnerId = partnerId
            payReq.prepayId = prepayId
            // The package value is the fixed text the SDK's pay request carries; the other fields
            // are passed through unchanged from the server's order.
            payReq.packageValue = "Sign=WXPay"
            payReq.nonceStr = nonceStr
            payReq.timeStamp = timeStamp
            payReq.sign = sign
            api?.sendReq(payReq)
        }.start()
    }

    /**
     * 获取fibos余额
     */
    fun getBalance() {
        // checkNotNull throws when no wallet is set. That goes to the error handler, which
        // still calls getVoteMessage.
        Observable.create(ObservableOnSubscribe<WalletTable> {
            val sollaza = checkNotNull(view?.wallet)
            it.onNext(sollaza)
            it.onComplete()
        })
            .flatMap { walletTable ->
                val body = TableRowsBody("eosio.token", "accounts", walletTable.accountName)
                // The wallet network's own RPC URL is preferred, and the default for its network
                // id is used only when that is null.
                val defaultUrl = RpcUrl.getByNetworkId(walletTable.networkId).toUrl()
                val rpcUrl = walletTable.network.rpcUrl?.toUrl() ?: defaultUrl
                // Queries the eosio.token "accounts" table scoped to the account name;
                // BalanceHelper.findQuantity then picks the quantity that matches the view's token
                // symbol.
                ApiServices.getTapiService().getTableRows(rpcUrl, body).toObservable()
            }
            .map { BalanceHelper.findQuantity(it.quickBody(), view?.tokenTable?.symbol!!) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The "amount symbol" result is stored before getVoteMessage runs, so
                    // getLoading sees the fresh balance through the account response.
                    sollazaBalance = it!!
                    getVoteMessage()
                },
                {
                    it.printStackTrace()
                    getVoteMessage()
                })
            .run { addDisposable(this) }
    }

    @SuppressLint("CheckResult")
    fun getRamMarket() {
        // Reads one row (limit 1) of "rammarket", using the network's default contract as both
        // code and scope. It needs wallet.networkId to be set, and it is not added to the
        // disposables, so only the lifecycle filter below drops late results.
        StartFactory.build(EosRpcService(view?.wallet?.network?.rpcUrl?.toUrl()))
            .tableRow(
                view?.wallet?.networkId!!.let {
                    DefaultContract.getDefaultContractByNetworkId(it)
                }, view?.wallet?.networkId!!.let {
                    DefaultContract.getDefaultContractByNetworkId(
                        it
                    )
                }, "rammarket",
                hashMapOf("limit" to 1)
            )
            .rxJava()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                currentState != null && currentState != Lifecycle.State.DESTROYED
            }
            .subscribe({
                val gson = GsonBuilder().registerTypeAdapterFactory(GsonAdapterFactory()).create()
                // Round-trips the row through a Gson that has GsonAdapterFactory registered to get
                // a RamBean; getLoading and the text watcher read the stored view.ram.
                val ramBean = gson.fromJson(gson.toJson(it), RamBean::class.java)
                view?.ram = ramBean
            }, {
                it.printStackTrace()
            })
    }

    /**
     * Splits "amount symbol" at spaces; for example, "12.3456 EOS" gives ("12.3456", "EOS"). Parts
     * after the second are ignored, and text with no space throws an index error and returns ("0",
     * "EOS").
     */
    fun getBalance(data: String): Pair<String, String> {
        try {
            val split = data.split(" ")
            return split[0] to split[1]
        } catch (e: Exception) {
            return "0" to "EOS"
        }
    }

    /**
     * getWalletPublic calls this with type 1 once a permission row has been chosen; the prompt
     * allows biometric or password entry.
     */
    @SuppressLint("CheckResult")
    fun getBuyedeem(selectPublics: WalletDataTable) {
        // The listener signs and pushes the buyram action for the typed amount and receiver.
        BiometricPasswordHelper.authenticateSafely(view?.getfragmentManager(), BuyRamPasswordListener(this, selectPublics), true)
    }

    /**
     * Sell counterpart of getBuyedeem, reached from getWalletPublic with type 2; its listener gets
     * the chosen permission row.
     */
    @SuppressLint("CheckResult")
    fun getSellRam(selectPublics: WalletDataTable) {
        BiometricPasswordHelper.authenticateSafely(view?.getfragmentManager(), SellRamPasswordListener(this, selectPublics), true)
    }

    /**
     * Loads the wallet for nowWalletId on an io thread and resolves its network and RPC URL before
     * emitting. The ReplaySubject keeps the value, so the main-thread subscriber attached
     * afterwards still receives it. A null wallet fails at the !! and reaches the error consumer.
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        val walletSubject = ReplaySubject.create<WalletTable>()
        Observable.create(ObservableOnSubscribe<WalletTable> {
            val walletTable =
                DBHelper.getInstance().db.walletDao().getById(DBHelper.getInstance().nowWalletId)
            walletTable?.apply {
                queryNetwork()
                network?.queryRpcUrl()
            }
            it.onNext(walletTable!!)
            it.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .subscribe(walletSubject)
        walletSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                currentState != null && currentState != Lifecycle.State.DESTROYED
            }
            .subscribe(object : Consumer<WalletTable> {
                @Throws(Exception::class)
                override fun accept(walletTable: WalletTable) {
                    view?.wallet = walletTable
                    // Wallet and token must be set before loadData, because every later request
                    // reads view.wallet and view.tokenTable. The input's decimal limit follows WAX
                    // precision on WAX networks and EOS precision otherwise.
                    view?.tokenTable = WalletUtil.getTokenSymbol(walletTable.networkId)
                    AppStyles.setDecimalLimit(
                        view?.editCnCpuNum,
                        if (pWalletTable.networkId == Network.WAX.id) Token.WAX.precision else Token.EOS.precision,
                        10
                    )
                    loadData()
                }
            }, object : Consumer<Throwable?> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable?) {
                    throwable!!.printStackTrace()
                }
            })
    }

    /**
     * Loads the current wallet's key rows, keeping those whose data is not empty, and picks one to
     * sign with. A row marked permissionSelected wins; otherwise an "active" row, then an "owner"
     * row; otherwise the user picks from a dialog. Type 1 buys and type 2 sells; other types do
     * nothing.
     */
    fun getWalletPublic(type: Int) {
        Flowable.create<List<WalletDataTable>>({
            val dataList =
                DBHelper.getInstance().db.walletDataDao().getByWalletId(DBHelper.getInstance().nowWalletId)
                    .orEmpty().filter { it.data.isNotEmpty() }
            dataList.forEach {
                it.queryWallet()
            }
            it.onNext(dataList)
            it.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                currentState != null && currentState != Lifecycle.State.DESTROYED
            }
            .subscribe({
                val selectTable = it.find {
                    it.permissionSelected
                }
                if (selectTable != null) {
                    when (type) {
                        1 -> getBuyedeem(selectTable)
                        2 -> getSellRam(selectTable)
                    }
                    return@subscribe
                }
                var selectPublics: WalletDataTable? = null
                var activeCount = -1
                var ownerCount = -1
                // Later matches overwrite earlier ones, so the last index wins; for example, rows
                // [owner, active, active] give activeCount 2 and ownerCount 0, and row 2 is used.
                for (i in it.indices) {
                    if (TextUtils.equals(it[i].permission, "active")) {
                        activeCount = i
                    } else if (TextUtils.equals(it[i].permission, "owner")) {
                        ownerCount = i
                    }
                }
                // With neither permission present, including an empty list, a dialog lists
                // (address, permission) pairs and the index the user picks selects the row.
                if (activeCount == -1 && ownerCount == -1) {
                    val list: ArrayList<Pair<String, String>> = ArrayList()
                    for (walletDataTable in it) {
                        list.add(Pair(walletDataTable.address, walletDataTable.permission))
                    }
                    val dialog = PowerSelectDialog(list)
                    dialog.listener = object : PowerSelectDialog.OnPowerSelectListener {
                        override fun onDetermine(index: Int) {
                            selectPublics = it[index]
                            dialog.dismiss()
                            when (type) {
                                1 -> getBuyedeem(selectPublics!!)
                                2 -> getSellRam(selectPublics!!)
                            }
                        }
                    }
                    dialog.show(view?.getfragmentManager()!!, "select")
                } else {
                    if (activeCount != -1) {
                        selectPublics = it[activeCount]
                        when (type) {
                            1 -> getBuyedeem(selectPublics!!)
                            2 -> getSellRam(selectPublics!!)
                        }
                    } else {
                        selectPublics = it[ownerCount]
                        when (type) {
                            1 -> getBuyedeem(selectPublics!!)
                            2 -> getSellRam(selectPublics!!)
                        }
                    }
                }
            }, {
                // A database failure while loading the rows shows the vote_power_err toast.
                ToastHelper.getInstance().showToast(R.string.vote_power_err)
                it.printStackTrace()
            })
            .run { addDisposable(this) }
    }

    /**
     * Checks that the receiver account exists on chain before a buy for another account, and only
     * then continues to getWalletPublic with the same type. The dialog tagged "test" is dismissed
     * on both outcomes.
     */
    @SuppressLint("CheckResult")
    fun getAccountVerification(num: Int, name: String) {
        StartFactory.build(
            EosRpcService(
                view?.wallet?.network?.rpcUrl?.toUrl()
            )
        ).accountInfo(name).rxJava()
            .flatMap { Flowable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                currentState != null && currentState != Lifecycle.State.DESTROYED
            }
            .subscribe(
                { accountResponse ->
                    DialogManager.getInstance().dismiss("test")
                    // An error response means the account was not found; a transport failure goes
                    // to the second handler and shows the HTTP error toast instead.
                    if (accountResponse.isError) {
                        ToastHelper.getInstance()
                            .showToast(R.string.cpunet_err_existence)
                    } else {
                        getWalletPublic(num)
                    }
                }, { t ->
                    DialogManager.getInstance().dismiss("test")
                    ToastHelper.getInstance().showToast(R.string.cpunet_err_http)
                    t.printStackTrace()
                }
            )
    }

    /**
     * Fetches account info for the wallet. On SOLLAZA, when the response has no
     * core_liquid_balance, it fills one in from the token table so that getLoading and onSureClick
     * can read a balance as usual.
     */
    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        StartFactory.build(EosRpcService(view?.wallet?.network?.rpcUrl?.toUrl()))
            .accountInfo(view?.wallet?.accountName)
            .rxJava()
            .flatMap { accountResponse ->
                if (view?.wallet?.networkId == Network.SOLLAZA.id && accountResponse.core_liquid_balance == null) {
                    // This query runs synchronously inside flatMap on the io thread. Any failure,
                    // including a missing token or wallet id, yields "0 " plus the symbol rather
                    // than failing the whole stream.
                    val liquidBalance = try {
                        val wallet = checkNotNull(view?.wallet)
                        val defaultUrl = RpcUrl.getByNetworkId(wallet.networkId).toUrl()
                        val rpcUrl = wallet.network.rpcUrl?.toUrl() ?: defaultUrl
                        val body = TableRowsBody("eosio.token", "accounts", wallet.accountName)
                        val response = ApiServices.getTapiService().getTableRows(rpcUrl, body).execute()
                        val balance = BalanceHelper.findQuantity(response.quickBody(), view?.tokenTable?.symbol!!)
                        val tokenId = view?.tokenTable?.id
                        val walletId = view?.wallet?.id
                        checkNotNull(tokenId)
                        checkNotNull(walletId)
                        val walletToken = DBHelper.getInstance().db.walletTokenDao()
                            .getByWalletIdAndTokenId(walletId, tokenId)
                        val amount = AppUtils.splitBalance(balance).first
                        // 余额变化时同步到本地数据库
                        if (walletToken != null && walletToken.balance != amount) {
                            walletToken.balance = amount
                            DBHelper.getInstance().db.walletTokenDao().update(walletToken)
                        }
                        balance
                    } catch (e: Throwable) {
                        "0 " + view?.tokenTable?.symbol
                    }
                    // The injected balance is written into the response object itself, so later
                    // reads of core_liquid_balance see it.
                    accountResponse.core_liquid_balance = liquidBalance
                    Flowable.just(accountResponse)
                } else {
                    Flowable.just(accountResponse)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                currentState != null && currentState != Lifecycle.State.DESTROYED
            }
            .subscribe({ s ->
                view?.refreshLayout?.finishRefresh()
                // Error responses leave the previous accountResponse and labels in place; the
                // spinner is still stopped.
                if (!s.isError) {
                    view?.accountResponse = s
                    getLoading()
                }
            }, {
                view?.refreshLayout?.finishRefresh()
                it.printStackTrace()
            })
    }

    /**
     * Left empty; this presenter loads its wallet in getWallet, which the refresh listener
     * triggers.
     */
    override fun initWalletFinish() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 35 comes from the address list opened in onBindView and fills the receiver
        // field; code 83 carries a FrenchPayResult to payOrder; code 18 comes from payOrder's
        // "/pay/pal" route.
        if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            val result = data?.getStringExtra("data")
            view?.geteditCnNumber()?.setText(result)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 83) {
            val result = data?.getParcelableExtra<FrenchPayResult>("frenchPayResult")
            if (result != null) payOrder(result)
        } else if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            // Both buttons only close the dialog; the right one also shows a notice, and neither
            // reloads data.
            SpannedDialog.builder(view?.getContext()!!).apply {
                dialogTitle = "sureAlert"
                setMessageHtml(view?.getContext()!!.getString(R.string.paypal_alert_payment_completed_or_not))
                titleText =
                    view?.getContext()!!.getString(R.string.tips_title)
                rightText =
                    view?.getContext()!!.getString(R.string.paypal_alert_completed)
                leftText =
                    view?.getContext()!!.getString(R.string.paypal_alert_incomplete)
                rightListener = View.OnClickListener {
                    ToastHelper.getInstance()
                        .showToast(R.string.paypal_alert_buy_success_notice_receive)
                }
                leftListener = View.OnClickListener {}
            }.build().show()
        }
    }

    /** The confirm button's click (app/clicks/ActionClickListener 10). */
    fun onSureClick(it: View) {
            // The checks run in a fixed order: account loaded, flag set, a positive amount, then
            // on buy the balance, the minimum and the receiver; on sell the price, the proceeds
            // minimum, the remaining RAM and the market row. The first failure shows a toast and
            // returns.
            if (view?.accountResponse == null) {
                return
            }
            if (view?.getTypePledges() == null) {
                return
            }
            // Text that cannot be parsed becomes zero, so the positive-amount check below rejects
            // it with the buy or sell prompt.
            val editCnNumber = try {
                BigDecimal(view?.editCnCpuNum!!.text.toString().trim())
            } catch (e: Exception) {
                BigDecimal("0.0000")
            }
            if (editCnNumber.compareTo(BigDecimal("0.0000")) == 0 || editCnNumber.compareTo(
                    BigDecimal("0.0000")
                ) == -1
            ) {
                if (view?.getTypePledges()!!) ToastHelper.getInstance()
                    .showToast(R.string.ram_txt_imput_buy) else ToastHelper.getInstance()
                    .showToast(R.string.ram_txt_imput_sell)
                return
            }
            if (view?.getTypePledges()!!) {
                if (view?.accountResponse != null) {
                    val balance = try {
                        if (view != null && view?.wallet != null && view?.wallet?.networkId == Network.SOLLAZA.id) {
                            getBalance(sollazaBalance)
                        } else {
                            getBalance(view?.accountResponse?.core_liquid_balance!!)
                        }
                    } catch (e: Exception) {
                        Pair("0", view?.tokenTable?.name!!)
                    }
                    // A buy larger than the liquid balance is rejected. SOLLAZA wallets are checked
                    // against sollazaBalance instead of core_liquid_balance.
                    if (BigDecimal(balance.first).compareTo(editCnNumber) == -1) {
                        ToastHelper.getInstance()
                            .showToast(R.string.dialog_txt_balance_insufficient)
                        return
                    }
                }
            }
            if (view?.getTypePledges()!!) {
                val numTemp = view?.editCnCpuNum?.text.toString()
                // A buy must be at least 0.0002 of the token; for example, 0.0001 is rejected and
                // 0.0002 passes.
                if (BigDecimal(numTemp).compareTo(BigDecimal("0.0002")) == -1) {
                    ToastHelper.getInstance()
                        .showToast(
                            AppUtils.getApplication().getString(
                                R.string.ram_minimum_buy,
                                view?.tokenTable?.symbol
                            )
                        )
                    return
                }
                // With the other-account switch on, a receiver name is required and is checked on
                // chain before signing; otherwise the buy goes straight to permission selection.
                if (view?.sbdialogIs?.isChecked!!) {
                    if (TextUtils.isEmpty(view?.geteditCnNumber()?.text?.trim().toString())) {
                        ToastHelper.getInstance().showToast(R.string.plede_dialog_err_receive)
                        return
                    }
                    getAccountVerification(
                        1,
                        view?.geteditCnNumber()?.text?.trim().toString()
                    )
                } else {
                    getWalletPublic(1)
                }
            } else {
                // The price is read back from the tvCnNet text set by getLoading, not from the
                // field; text that is not numeric means the market has not loaded yet.
                var ramPar = view?.tvCnNet?.text.toString().trim()
                if (ramPar.toBigDecimalOrNull() == null) {
                    ToastHelper.getInstance().showToast(R.string.buy_txt_eefresh)
                    return
                }
                ramPar = view?.tvCnNet?.text.toString().trim()
                val numTemp = view?.editCnCpuNum?.text.toString().trim()
                // Estimated proceeds are price times KB, cut to six places. For example, 0.097656
                // × 0.002 gives 0.000195312, which becomes 0.000195 and is rejected as below
                // 0.0002.
                val symbolPrice = BigDecimal(ramPar).multiply(BigDecimal(numTemp))
                    .setScale(6, RoundingMode.DOWN)
                if (symbolPrice.compareTo(
                        BigDecimal("0.0002")
                    ) == -1
                ) {
                    ToastHelper.getInstance()
                        .showToast(
                            AppUtils.getApplication().getString(
                                R.string.ram_minimum_sell,
                                view?.tokenTable?.symbol
                            )
                        )
                    return
                }
                // Remaining RAM is free KB minus the sale, rounded up to one decimal, and must
                // stay at least 0.1. For example, free 5.0 and a sale of 4.95 give 0.05, which
                // rounds up to 0.1 and passes; a sale of 5.0 gives 0 and is rejected.
                val ramSub = AmountFormatUtil.subtract(ramMaxSale().toDouble(), editCnNumber.toDouble())
                        .setScale(1, RoundingMode.UP)
                        .toDouble()
                if (ramSub < 0.1) {
                    ToastHelper.getInstance().showToast(R.string.wallet_sale_ram_tobig_alert)
                    return
                }

                // The market row must be present before the sell goes on to permission selection.
                if (view?.ram != null) {
                    getWalletPublic(2)
                } else {
                    ToastHelper.getInstance().showToast(R.string.buy_txt_eefresh)
                }
            }
    }

    /**
     * Registers the PAY_BACK receiver and wires the refresh, the address picker, the tabs, the
     * receiver switch, the amount watcher and the confirm button.
     */
    override fun onBindView() {
        super.onBindView()
        val filter = IntentFilter(PAY_BACK)
        view?.getContext()?.let {
            // The pay screens send PAY_BACK from this app.
            it.registerReceiver(broadcastReceiver, filter)
        }
        view?.refreshLayout?.setOnRefreshListener { getWallet() }
        // The first load depends on this refresh firing the listener above, because nothing else
        // shown here calls getWallet.
        view?.refreshLayout?.autoRefresh()
        // Opens the address list for this network with request code 35; onActivityResult puts the
        // chosen address into the receiver field.
        view?.getivCnAddress()?.setOnClickListener {
            ARouter.getInstance()
                .build("/main/activity/account/address/list")
                .withInt("type", 1)
                .withInt("walletType", view?.wallet?.networkId!!)
                .navigation(view?.getContext() as AppCompatActivity, 35)
        }
        view?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab position 0 is buy and any other position is sell; each switch clears the
                // input and reruns getLoading.
                if (tab?.position == 0) {
                    switchBuy()
                } else {
                    switchSale()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // The switch only shows or hides the receiver row; onSureClick reads isChecked again to
        // decide whether a receiver is needed.
        view?.sbdialogIs?.setOnClickListener {
            view?.lLCnisAccount?.visibility =
                if (view?.sbdialogIs?.isChecked!!) View.VISIBLE else View.GONE
        }
        // Live estimate and capping for the amount field. It acts only once market rows exist and
        // the pledge flag is set; empty input or input that starts with "." clears the estimate.
        view?.editCnCpuNum?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val precision = if (pWalletTable.networkId == Network.WAX.id) Token.WAX.precision
                else Token.EOS.precision
                if (view?.ram?.rows != null && view?.getTypePledges() != null) {
                    if (TextUtils.isEmpty(s.toString()) || s.toString()
                            .indexOf(".") == 0
                    ) {
                        view?.geTvCnCpuAbout()?.text = ""
                    } else {
                        val getCpuValue =
                            if (view?.getTypePledges()!!) {
                                // 超出精度的小数位截掉
                                if (s.toString()
                                        .contains(".") && s.toString().length - 1 - s.toString()
                                        .indexOf(".") > precision
                                ) {
                                    // Cuts extra decimals, so with precision 4 the text "1.23456"
                                    // becomes "1.2345". setText runs this watcher again with the
                                    // shorter text, and setSelection keeps the cursor at the end.
                                    val sequence = s.toString().subSequence(
                                        0,
                                        s.toString().indexOf(".") + precision + 1
                                    )
                                    view?.editCnCpuNum?.setText(sequence)
                                    view?.editCnCpuNum?.setSelection(sequence.length)
                                }
                                view?.geTvCnCpuAbout()?.text = try {
                                    val base = getBalance(view?.ram?.rows!![0].base.balance)
                                    val quote = getBalance(view?.ram?.rows!![0].quote.balance)
                                    val numerator = try {
                                        // The cost of 1 KB is 1024·quote/(1024+base). With quote
                                        // 100, base 1048576 and precision 4, that is
                                        // 102400/1049600, cut down to 0.0975; an input of 1 gives
                                        // 10.2564 KB, which is 10502.5536 bytes before formatting.
                                        BigDecimal(1024).multiply(
                                            BigDecimal(quote.first)
                                        )
                                            .divide(
                                                BigDecimal(1024).add(BigDecimal(base.first)),
                                                precision,
                                                RoundingMode.DOWN
                                            )
                                    } catch (e: Exception) {
                                        BigDecimal(0)
                                    }
                                    if (numerator.compareTo(BigDecimal("0")) == 1) {
                                        val editText: String = view!!.editCnCpuNum!!.text.toString()
                                            .trim()
                                        WalletUtil.getNetFileSizeDescription(
                                            BigDecimal(editText).divide(
                                                numerator,
                                                precision,
                                                RoundingMode.DOWN
                                            )
                                                .multiply(BigDecimal(1024))
                                                .toDouble(), true
                                        )
                                            .let {
                                                " \u2248 $it"
                                            }
                                    } else {
                                        ""
                                    }
                                } catch (e: Exception) {
                                    ""
                                }
                                // The estimate is assigned above as a side effect; the value of
                                // this branch is the buy cap from ramMaxBuy.
                                ramMaxBuy()
                            } else {
                                if (s.toString()
                                        .contains(".") && s.toString().length - 1 - s.toString()
                                        .indexOf(".") > precision
                                ) {
                                    val sequence = s.toString().subSequence(
                                        0,
                                        s.toString().indexOf(".") + precision + 1
                                    )
                                    view?.editCnCpuNum?.setText(sequence)
                                    view?.editCnCpuNum?.setSelection(sequence.length)
                                }
                                view?.geTvCnCpuAbout()?.text = try {
                                    // The sell estimate is the displayed price times the typed KB,
                                    // cut to the token precision, with the symbol appended
                                    // directly.
                                    BigDecimal(
                                        view?.tvCnNet?.text.toString().trim()
                                    ).multiply(
                                        BigDecimal(
                                            s.toString().trim()
                                        )
                                    ).setScale(precision, BigDecimal.ROUND_DOWN)
                                        .toString() + view?.tokenTable?.symbol
                                } catch (e: Exception) {
                                    ""
                                }
                                // The value of this branch is the free-KB cap from ramMaxSale.
                                ramMaxSale()
                            }
                        // Input above the cap is replaced by the cap text; for example, a balance
                        // of "5.0000" with input 7 gives "5.0000", which runs the watcher again.
                        if (s.toString().toDouble() > getCpuValue.toDouble()) {
                            view?.editCnCpuNum?.setText(getCpuValue)
                            view?.editCnCpuNum?.setSelection(view?.editCnCpuNum?.text.toString().length)
                        }
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // The confirm button goes through onSureClick, which runs all validation before any
        // signing starts.
        view?.btnCnSure?.setOnClickListener { onSureClick(it) }
    }

    override fun onDetachView() {
        // Unregisters with the view's context, matching the registration in onBindView; this needs
        // the same receiver instance and a context that is still present.
        view?.getContext()?.unregisterReceiver(broadcastReceiver)
    }
}
